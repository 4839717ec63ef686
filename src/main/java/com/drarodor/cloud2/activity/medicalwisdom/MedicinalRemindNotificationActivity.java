/*
 * Lists medicinalRemindList through MedicineRemindAdapter, with no_data as the empty view, and
 * sends row clicks to NotificationItemClickListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.MedicineRemindAdapter;

/**
 * The medication reminders that have come due (medicinalRemindList, reloaded on every resume); a
 * row opens the reminder list.
 */
public class MedicinalRemindNotificationActivity extends BaseActivity {

    private MedicineRemindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinal_remind_notification);
        setTitle("用药提醒");
        ListView listView = (ListView) findViewById(R.id.lv_medicinal_remind_notification);
        listView.setEmptyView(findViewById(R.id.no_data));
        adapter = new MedicineRemindAdapter(this, medicinalRemindList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is reloaded here: the adapter is only told to redraw the same list, so changes
        // made to it while the screen was away appear on return.
        adapter.notifyDataSetChanged();
    }
}
