/*
 * Long-press handler for the related-person list. It asks for confirmation before deleting the
 * pressed person; DeleteConfirmListener performs the delete itself.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.RelatedPersonBean;
import com.drarodor.cloud2.view.AlertDialogBuilder;

class RelatedPersonLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Package-visible so that DeleteConfirmListener can reach the activity's deletePerson.
     */
    final RelatedPersonActivity activity;

    RelatedPersonLongClickListener(RelatedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RelatedPersonBean report = (RelatedPersonBean) activity.listView.getItemAtPosition(position);
        // The id is converted to a String here and captured now, so the confirm button acts on the
        // row that was pressed.
        String psnId = report.getPersonId() + "";
        new AlertDialogBuilder(activity).create()
                .setMessage("删除该就诊人?")
                .setPositiveButton("确定", new DeleteConfirmListener(this, psnId))
                .setNegativeButton("取消", new DeleteCancelListener(this))
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
