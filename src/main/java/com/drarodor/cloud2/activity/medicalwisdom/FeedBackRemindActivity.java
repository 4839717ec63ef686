/*
 * Lists the feedback replies passed in the intent extra feedback_list. Each time the screen is
 * created, it first marks MESSAGE_TABLE rows whose type is "2" as read, then shows the list.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.adapter.FeedBackAdapter;
import com.drarodor.cloud2.common.DatabaseHelper;
import com.drarodor.cloud2.view.MyListView;

import java.util.ArrayList;
import java.util.Vector;

public class FeedBackRemindActivity extends BaseActivity {

    private DatabaseHelper database;
    private MyListView listView;
    private FeedBackAdapter adapter;
    private ArrayList<MessageInfo> feedbacks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_remind);
        setTitle("意见反馈回复");
        listView = (MyListView) findViewById(R.id.lv_feedback_list);
        database = new DatabaseHelper(this);
        //获取参数
        Intent intent = getIntent();
        // This is an unchecked cast: the extra must be an ArrayList of MessageInfo or a
        // ClassCastException follows. A missing extra yields null.
        feedbacks = (ArrayList<MessageInfo>) intent.getSerializableExtra("feedback_list");

        //更新数据库信息read字段
        Vector<ContentValues> updateValues = new Vector<>();
        // One ContentValues entry and one argument array are passed, with "type" as the only where
        // column. The update therefore sets read to "1" for rows matching type "2", not only for
        // the rows in feedbacks.
        ContentValues cv = new ContentValues();
        cv.put("read","1");
        updateValues.add(cv);
        Vector<String[]> whereArgs = new Vector<>();
        whereArgs.add(new String[]{"2"});
        database.update(DatabaseHelper.MESSAGE_TABLE,updateValues,new String[]{"type"},whereArgs);

        adapter = new FeedBackAdapter(FeedBackRemindActivity.this,feedbacks);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
