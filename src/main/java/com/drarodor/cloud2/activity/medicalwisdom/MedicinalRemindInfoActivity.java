/*
 * Shows one medication reminder, passed in as the serialized extra RemindingModel, and lets its
 * daily times be changed. onCreate fills the drug fields and binds each of the three time slots to
 * its own click listener, hiding a slot that has no time. showTimePicker opens a
 * SafeTimePickerDialog at the given hour and minute. That dialog hands this activity and the slot
 * number to MedicinalRemindTimeSetListener, and its cancel button goes to
 * RemindDismissClickListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamItemDetailBean;
import com.drarodor.cloud2.view.SafeTimePickerDialog;

/**
 * One medication reminder: the drug and its daily times (up to three), each changed with a time
 * picker; MedicinalRemindTimeSetListener stores the change and re-arms the alarms.
 */
public class MedicinalRemindInfoActivity extends BaseActivity {

    ExamItemDetailBean reminder;
    TextView firstTimeText, secondTimeText, thirdTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinal_remind_info);
        setTitle("用药提醒");
        // The extra must be present and be an ExamItemDetailBean: a missing one throws on the next
        // line and a wrong type fails this cast, so the screen does not open.
        reminder = (ExamItemDetailBean) getIntent().getSerializableExtra("RemindingModel");
        ((TextView) findViewById(R.id.tv_drug_name)).setText(reminder.getDrugName());
        ((TextView) findViewById(R.id.tv_drug_usage)).setText(reminder.getUsage());
        ((TextView) findViewById(R.id.tv_drug_dosage)).setText(reminder.getDosage());
        ((TextView) findViewById(R.id.tv_drug_days)).setText(reminder.getStartDate() + " 起，共" + reminder.getDayCount() + "天");
        ((TextView) findViewById(R.id.tv_drug_memo)).setText(reminder.getMemo());
        // The three TextViews are kept in fields even when hidden, so each slot's view stays
        // reachable after onCreate.
        firstTimeText = bindTime(R.id.tv_remind_time1, reminder.getTime1(), new FirstTimeClickListener(this));
        secondTimeText = bindTime(R.id.tv_remind_time2, reminder.getTime2(), new SecondTimeClickListener(this));
        thirdTimeText = bindTime(R.id.tv_remind_time3, reminder.getTime3(), new ThirdTimeClickListener(this));
    }

    /**
     * A time row shows only when the reminder has that time, as in the list rows.
     */
    private TextView bindTime(int id, String time, View.OnClickListener listener) {
        TextView view = (TextView) findViewById(id);
        // Only null hides a row; an empty string still shows, as a blank row that can be clicked.
        if (time == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(time);
            view.setOnClickListener(listener);
        }
        return view;
    }

    final void showTimePicker(int hour, int minute, int slot) {
        SafeTimePickerDialog picker = new SafeTimePickerDialog(this, new MedicinalRemindTimeSetListener(this, slot), hour, minute, true);
        // Sets the negative button to 取消 with RemindDismissClickListener, so cancelling runs that
        // listener.
        picker.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new RemindDismissClickListener(this));
        picker.show();
    }
}
