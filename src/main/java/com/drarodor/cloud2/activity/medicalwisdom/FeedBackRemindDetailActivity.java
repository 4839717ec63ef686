/*
 * Shows one feedback question and its reply, each with its time, all taken from intent extras.
 * Both times arrive as strings of epoch milliseconds and are shown through
 * DateUtils.formatDateTime.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DateUtils;

import java.util.Date;

public class FeedBackRemindDetailActivity extends BaseActivity {

    private TextView questionTimeView;
    private TextView questionInfoView;
    private TextView answerTimeView;
    private TextView answerInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_remind_detail);
        setTitle("回复详情");
        questionTimeView = (TextView) findViewById(R.id.question_time);
        questionInfoView = (TextView) findViewById(R.id.question_info);
        answerTimeView = (TextView) findViewById(R.id.answer_time);
        answerInfoView = (TextView) findViewById(R.id.answer_info);
        //获取传递参数
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");//回复内容
        String operateTime = intent.getStringExtra("operateTime");//提问时间
        String userContent = intent.getStringExtra("userContent");//意见反馈内容
        String ts_time = intent.getStringExtra("ts_time");//回复时间
        //问题描述
        questionInfoView.setText(userContent);
        //问题回复内容
        answerInfoView.setText(content);
        //问题时间
        long qTime = Long.parseLong(operateTime);
        // Both time extras must be decimal millisecond counts. Long.parseLong throws
        // NumberFormatException on null or non-numeric text, which aborts onCreate.
        long aTime = Long.parseLong(ts_time);
        questionTimeView.setText("您于"+ DateUtils.formatDateTime(new Date(qTime))+"的反馈意见：");
        //回复时间
        answerTimeView.setText("回复于"+ DateUtils.formatDateTime(new Date(aTime))+"：");
    }
}
