/*
 * On a long press in the slow-history list, offers edit and delete for the pressed entry. Both
 * dialog buttons share the activity's deleteConfirmListener, and the entry is recorded in
 * selectedItem first.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ServiceDetail;
import com.drarodor.cloud2.view.CustomDialog;

class SlowHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final SlowHistoryActivity activity;
    SlowHistoryLongClickListener(SlowHistoryActivity activity) {this.activity = activity;}

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Only entries whose remark, filled from recordSource, equals "个人" get the dialog. Others
        // return true, which consumes the press without opening it.
        if(!((ServiceDetail) activity.historyList.get(position)).remark.equals("个人")){
            return true;}
        // The entry is saved before the dialog opens, so it is already set when either button is
        // pressed.
        activity.selectedItem = (ServiceDetail) activity.historyList.get(position);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
        builder.setTitle(R.string.hint);
        builder.setMessage("请选择操作");
        builder.setPositiveButton(R.string.dialog_edit, activity.deleteConfirmListener);
        builder.setNegativeButton(R.string.dialog_delete, activity.deleteConfirmListener);
        builder.create().show();

        /** 长安事件没有后续事件触发时返回true */
        return false;
    }
}
