/*
 * Long-pressing a past history row stores that row as activity.selectedRecord. It then opens a
 * CustomDialog whose positive (edit) and negative (delete) buttons both go to
 * activity.dialogListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PastHistoryBean;
import com.drarodor.cloud2.view.CustomDialog;

class PastHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final PastHistoryActivity activity;

    PastHistoryLongClickListener(PastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
        // The position i is used directly as an index into records.
        activity.selectedRecord = (PastHistoryBean) activity.records.get(i);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
        builder.setTitle(R.string.hint);
        builder.setMessage("\u8BF7\u9009\u62E9\u64CD\u4F5C");
        builder.setPositiveButton(R.string.dialog_edit, activity.dialogListener);
        builder.setNegativeButton(R.string.dialog_delete, activity.dialogListener);
        builder.create().show();
        // Returning false tells the AdapterView that the long press was not consumed.
        return false;
    }
}
