/*
 * Shows a queue-call reminder. It first marks every stored message of type "3" as read. Then, if
 * the launching intent carried a queue_list with a non-empty count, it shows the waiting count
 * from the first entry. Tapping the detail area opens QueueingInformationActivity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.common.DatabaseHelper;
import com.drarodor.cloud2.common.StringUtils;

import java.util.ArrayList;
import java.util.Vector;

public class QueueRemindActivity extends BaseActivity {
    private TextView queueInfoView;
    private RelativeLayout queueDetailLayout;
    private ArrayList<MessageInfo> queueList;
    private DatabaseHelper messageDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_remind);
        setTitle("排队叫号提醒");
        messageDbHelper = new DatabaseHelper(this);
        queueInfoView = (TextView) findViewById(R.id.queue_info);
        queueDetailLayout = (RelativeLayout) findViewById(R.id.queue_detail);
        // Unchecked cast of the queue_list extra; it is null when the extra is absent.
        queueList = (ArrayList<MessageInfo>) getIntent().getSerializableExtra("queue_list");

        //更新读取状态
        Vector<ContentValues> columnValue = new Vector<ContentValues>();
        ContentValues contentValues = new ContentValues();
        contentValues.put("read", "1");
        columnValue.add(contentValues);

        Vector<String[]> selectCause = new Vector<String[]>();
        String[] strings = {"3"};
        selectCause.add(strings);
        messageDbHelper.update(DatabaseHelper.TABLE_MESSAGE, columnValue, new String[]{"type"}, selectCause);

        // With no list, or with an empty count, the layout's default text stays.
        if (queueList != null && queueList.size() > 0) {
            // Only the first message's count is used.
            String orderzhmbNum = queueList.get(0).getQueueCount();
            if (StringUtils.isNotEmpty(orderzhmbNum)) {
               queueInfoView.setText("您好，" + "你前面的就诊人数还有" + orderzhmbNum + "人，请安排时间至相应就诊区就诊！");
            }

        }

        queueDetailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QueueRemindActivity.this, QueueingInformationActivity.class);
                startActivity(intent);
            }
        });

    }

}
