/*
 * Builds the edit form for one past-history record. onCreate fills the views from intent extras,
 * keeps the record id and source for the save, and hooks up listeners that are separate classes in
 * this package. The date text and icon open a picker that reports to PastHistoryDateSetListener,
 * and the submit view runs PastHistorySaveListener. The ResponseCallback in responseListener is an
 * EditPastHistoryResponseHandler bound to this activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;

import java.util.Calendar;

/**
 * Edits one past-history record. Its fields arrive as intent extras from PastHistoryActivity and
 * prefill the form.
 */
public class EditPastHistoryActivity extends BaseActivity {
    /**
     * Package-visible, so the listener classes in this package can read the form directly.
     */
    EditText diseaseNameView, treatmentView;
    TextView diagnosisDateView;
    /**
     * Taken only from the intent and not shown in the form; a missing extra leaves them null.
     */
    String pastHistoryId, recordSource;
    final LoadingHelper progressHelper = new LoadingHelper();
    protected HttpClient requestManager = new HttpClient();
    final HttpCallbacks.ResponseCallback responseListener = new EditPastHistoryResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_past_history);
        setTitle("修改既往史");
        // submitView is declared outside this class; here it is found in the layout, relabelled
        // and given the save listener.
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("保存");
        setViewVisiableBySynchronization(submitView);

        Intent intent = getIntent();
        pastHistoryId = intent.getStringExtra("id");
        recordSource = intent.getStringExtra("recordSource");
        diseaseNameView = (EditText) findViewById(R.id.et_add_past_history_diseaseName);
        treatmentView = (EditText) findViewById(R.id.et_add_past_history_description);
        diagnosisDateView = (TextView) findViewById(R.id.tv_add_past_history_recordTime);
        ImageView dateIcon = (ImageView) findViewById(R.id.iv_add_past_history_set_RecordTime);
        diseaseNameView.setText(intent.getStringExtra("diseaseName"));
        treatmentView.setText(intent.getStringExtra("treatment"));
        // The date text is shown exactly as passed in, while currDate below still starts at today
        // rather than at this date.
        diagnosisDateView.setText(intent.getStringExtra("diagnosesDate"));

        // The date text and the icon share one Calendar and one date-set listener.
        Calendar currDate = Calendar.getInstance();
        // One Calendar and one date-set listener are shared by both pick listeners, so the text
        // and the icon open the picker on the same date.
        PastHistoryDateSetListener dateSetListener = new PastHistoryDateSetListener(this, currDate);
        diagnosisDateView.setOnClickListener(new PastHistoryDatePickClickListener(this, dateSetListener, currDate));
        dateIcon.setOnClickListener(new PastHistoryDatePickListener(this, dateSetListener, currDate));
        submitView.setOnClickListener(new PastHistorySaveListener(this));
    }
}
