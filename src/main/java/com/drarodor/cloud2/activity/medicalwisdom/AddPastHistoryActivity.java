/*
 * Builds the form for a past-illness record: disease name and description fields plus a record
 * date that starts as today. The date label and its icon each get their own click listener class,
 * but both share one Calendar and one date-set listener, so they edit the same date. Saving goes
 * to a submit click listener built with this activity, and the request's reply is handled by
 * responseListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddPastHistoryActivity extends BaseActivity {

    private static final int REQUEST_SAVE = 1;
    EditText diseaseNameEdit, descriptionEdit;
    TextView recordTimeView;
    String recordSource;
    private String diseaseState, diseaseCode, remark, diseaseKind;
    final LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient networkRequester = new HttpClient();
    final HttpCallbacks.ResponseCallback responseListener = new AddPastHistoryResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_past_history);
        setTitle("添加过往史");
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("保存");
        setViewVisiableBySynchronization(submitView);
        diseaseNameEdit = (EditText) findViewById(R.id.et_add_past_history_diseaseName);
        descriptionEdit = (EditText) findViewById(R.id.et_add_past_history_description);
        recordTimeView = (TextView) this.findViewById(R.id.tv_add_past_history_recordTime);
        ImageView recordTimeImageView = (ImageView) this.findViewById(R.id.iv_add_past_history_set_RecordTime);
        // Unlike the allergy and chronic-disease screens, which use a numeric code, the source
        // here is a text value.
        recordSource = "个人";
        // c holds the date the picker edits, and g only formats today's date for the initial
        // label.
        Calendar c = Calendar.getInstance();
        final AddPastHistoryDateSetListener dateSetListener = new AddPastHistoryDateSetListener(this, c);
        Calendar g = Calendar.getInstance();
        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        String d = date.format(g.getTime());
        // The label starts with today's date in the yyyy/MM/dd pattern until the date-set listener
        // changes it.
        recordTimeView.setText(d);
        recordTimeView.setOnClickListener(new AddPastHistoryRecordTimeClickListener(this, dateSetListener, c));
        recordTimeImageView.setOnClickListener(new AddPastHistoryDateClickListener(this, dateSetListener, c));
        submitView.setOnClickListener(new AddPastHistorySubmitClickListener(this));
    }
}
