package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ItemOrderBean;

/**
 * Opened by the reminder alarm: pops the latest reminder that has come due over a screen of its
 * own, and closes with the dialog.
 */
public class MedicinalRemindDialogActivity extends BaseActivity {

    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMessData();
        View view = getLayoutInflater().inflate(R.layout.dialog_medicinal_remind, null);
        // medicinalRemindList holds the due reminders, newest first.
        if (!medicinalRemindList.isEmpty()) {
            ItemOrderBean latest = medicinalRemindList.get(0);
            ((TextView) view.findViewById(R.id.tv_remind_title)).setText(latest.getSubtitle());
            ((TextView) view.findViewById(R.id.tv_remind_info)).setText(latest.getInfo());
        }
        view.findViewById(R.id.btn_remind_close).setOnClickListener(new RemindDialogCloseClickListener(this));
        view.findViewById(R.id.btn_remind_list).setOnClickListener(new RemindDialogOpenListClickListener(this));
        dialog = new Dialog(this, R.style.dialog_rounded);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new RemindDialogDismissListener(this));
        dialog.show();
    }
}
