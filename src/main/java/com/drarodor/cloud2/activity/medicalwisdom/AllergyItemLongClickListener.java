/*
 * On a long press in the allergy list, this offers edit or delete for records whose source is
 * personal and ignores all other records. The chosen record is stored on the activity, so the
 * dialog's handler knows which record to act on.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.AllergicHistoryBean;
import com.drarodor.cloud2.view.CustomDialog;

class AllergyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    AllergyItemLongClickListener(AllergicHistoryActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final boolean consumed;
        if (!((AllergicHistoryBean) activity.historyList.get(position)).recordSource.equals("个人")) {
            // 非个人记录的数据无法操作
            consumed = true;
        } else {
            activity.selectedItem = (AllergicHistoryBean) activity.historyList.get(position);
            CustomDialog.CustomDialogBuilder dialogBuilder = new CustomDialog.CustomDialogBuilder(activity);
            dialogBuilder.setTitle(R.string.hint);
            dialogBuilder.setMessage("请选择操作");
            // Both buttons share one listener, which tells them apart by the button id it
            // receives.
            dialogBuilder.setPositiveButton(R.string.dialog_edit, activity.deleteListener);
            dialogBuilder.setNegativeButton(R.string.dialog_delete, activity.deleteListener);

            CustomDialog dialog = dialogBuilder.create();
            dialog.show();
            // Returning false leaves the long press unconsumed after the dialog opens.
            // Non-personal rows return true and show nothing.
            consumed = false;
        }

        return consumed;
    }

    final AllergicHistoryActivity activity;
}
