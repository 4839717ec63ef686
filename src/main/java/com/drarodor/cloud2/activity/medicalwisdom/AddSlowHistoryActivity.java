/*
 * Builds the form for a chronic-disease record. It can be opened with a "diseaseName" extra, which
 * becomes the screen title. A fixed map from disease labels to the codes "1" through "4" is
 * available to the spinner's selection listener, and no adapter is set on the spinner in this
 * code. The record date, the shared Calendar and date-set listener, and the save listener follow
 * the same pattern as the other history forms.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class AddSlowHistoryActivity extends BaseActivity {

    private static final int REQUEST_SAVE = 1;
    TextView diseaseNameView;
    EditText descriptionEdit;
    Spinner diseaseSpinner;
    TextView recordTimeView;
    String diseaseName, recordSource;
    private String diseaseTypeName, selectedDiseaseCode, diseaseOther;
    /**
     * Keys are disease labels as shown to the user; values are the codes "1" to "4", one per
     * label.
     */
    HashMap<String, String> diseaseMap;
    final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient networkRequester = new HttpClient();
    final HttpCallbacks.ResponseCallback responseListener = new SlowHistoryRequestCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_slow_history);
        // This title is always replaced by the setTitle call further down, which depends on the
        // diseaseName extra.
        setTitle("添加慢病史");
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("保存");
        setViewVisiableBySynchronization(submitView);
        Intent i = getIntent();
        // Null when the activity is started without the extra.
        diseaseName = i.getStringExtra("diseaseName");
        diseaseNameView = (TextView) this.findViewById(R.id.tv_add_slow_history_diseaseName);
        diseaseSpinner = (Spinner) findViewById(R.id.sp_add_slow_history_diseaseName);
        descriptionEdit = (EditText) this.findViewById(R.id.et_add_slow_history_description);
        recordTimeView = (TextView) this.findViewById(R.id.tv_add_slow_history_recordTime);
        ImageView recordTimeImageView = (ImageView) this.findViewById(R.id.iv_add_slow_history_set_RecordTime);
        recordSource = "2";
        diseaseMap = new HashMap<>();
        diseaseMap.put("糖尿病", "1");
        diseaseMap.put("高血压", "2");
        diseaseMap.put("高血脂", "3");
        diseaseMap.put("精神分裂症", "4");
        diseaseSpinner.setOnItemSelectedListener(new DiseaseSelectListener(this));
        // With the extra, the title is the disease name; without it, a generic label is used.
        if (diseaseName != null) setTitle(diseaseName);
        else setTitle("慢病史");
        Calendar c = Calendar.getInstance();
        // The record-time text and its icon use different listener classes, but both receive this
        // same dateSetListener and Calendar c.
        final AddSlowHistoryDateSetListener dateSetListener = new AddSlowHistoryDateSetListener(this, c);
        Calendar g = Calendar.getInstance();
        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        String d = date.format(g.getTime());
        recordTimeView.setText(d);
        recordTimeView.setOnClickListener(new AddSlowHistoryDatePickerClickListener(this,dateSetListener, c));
        recordTimeImageView.setOnClickListener(new AddSlowHistoryDateButtonClickListener(this, dateSetListener, c));
        // submitView is assigned in onCreate but declared in a superclass, so the save listener
        // reaches it through the inherited field.
        submitView.setOnClickListener(new SlowHistoryClickListener(this));
    }
}
