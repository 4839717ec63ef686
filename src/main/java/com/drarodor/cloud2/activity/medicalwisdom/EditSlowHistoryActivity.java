/*
 * Opens an existing chronic disease record for editing, reusing the add-record layout. The record
 * id, code, name, time and description come from intent extras. keepDiseaseName decides whether
 * the name is shown as fixed text or as a spinner preset to the stored name. Date pickers on the
 * time text and its icon share one Calendar, and the save button gets a listener built with this
 * activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;

import java.util.Calendar;
import java.util.HashMap;

public class EditSlowHistoryActivity extends BaseActivity {
	
	final LoadingHelper progressHelper = new LoadingHelper();
	protected HttpClient requestManager = new HttpClient();
	final HttpCallbacks.ResponseCallback resultCallback = new EditSlowHistoryCallback(this);
	private static final int REQUEST_CODE = 1;

	TextView recordTimeView;
	EditText descriptionEdit;
	String diseaseName;
	private String description;
	private String recordTime;
	private String diseaseId;
    /**
     * Read from the intent with false as the default, so when the extra is missing the spinner is
     * shown.
     */
    Boolean keepDiseaseName;
	
	private TextView diseaseNameView;
	String diseaseCode;
    String typeCode;
	Spinner diseaseNameSpinner;
	HashMap<String, String> diseaseTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_slow_history);
		setTitle("修改慢病史");
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("保存");
        setViewVisiableBySynchronization(submitView);

        diseaseId = getIntent().getStringExtra("diseaseID");
        diseaseCode = getIntent().getStringExtra("diseaseCode");
        diseaseName = getIntent().getStringExtra("diseaseName");
        //根据出现的diseaseName显示恰当的view
        keepDiseaseName = getIntent().getBooleanExtra("keepDiseaseName",false);
        typeCode = "2";
        recordTime = getIntent().getStringExtra("recordTime");
        description = getIntent().getStringExtra("description");
        diseaseNameView = (TextView) findViewById(R.id.tv_add_slow_history_diseaseName);
        diseaseNameSpinner = (Spinner) findViewById(R.id.sp_add_slow_history_diseaseName);
        recordTimeView = (TextView) findViewById(R.id.tv_add_slow_history_recordTime);
        descriptionEdit = (EditText) findViewById(R.id.et_add_slow_history_description);
        if(keepDiseaseName){
            diseaseNameView.setVisibility(View.VISIBLE);
            diseaseNameSpinner.setVisibility(View.GONE);
        }else{
            diseaseNameView.setVisibility(View.GONE);
            diseaseNameSpinner.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) diseaseNameSpinner.getAdapter();
            // getPosition returns -1 when the name is not among the spinner's entries.
            int position = adapter.getPosition(diseaseName);
            diseaseNameSpinner.setSelection(position);
            diseaseNameSpinner.setOnItemSelectedListener(new SlowHistoryItemSelectListener(this));
        }

        // Maps each of four disease names to a code string from "1" to "4". A name outside these
        // four has no entry, so a lookup by it yields null.
        diseaseTypes = new HashMap<>();
        diseaseTypes.put("糖尿病", "1");
        diseaseTypes.put("高血压", "2");
        diseaseTypes.put("高血脂", "3");
        diseaseTypes.put("精神分裂症", "4");
        ImageView recordTimeIcon = (ImageView) findViewById(R.id.iv_add_slow_history_set_RecordTime);
        recordTimeView.setText(recordTime);
        // The name text is filled even when this view is hidden.
        diseaseNameView.setText(diseaseName);
        descriptionEdit.setText(description);
        //当前日期
        Calendar currentDate =  Calendar.getInstance();
        //设置日期
        SlowHistoryDateSetListener slowHistoryDateSetListener = new SlowHistoryDateSetListener(this, currentDate);
        recordTimeView.setOnClickListener(new DatePickerClickListener(this, slowHistoryDateSetListener, currentDate));
        recordTimeIcon.setOnClickListener(new DatePickerButtonListener(this, slowHistoryDateSetListener, currentDate));
        //保存功能
        submitView.setOnClickListener(new SaveSlowHistoryClickListener(this));
	}
}
