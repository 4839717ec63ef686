/*
 * A long press on a card records it as selectedCard and asks the user to confirm deleting it.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.common.DialogUtils;

class VisitCardItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final VisitCardListActivity activity;
    VisitCardItemLongClickListener(VisitCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedCard = (VisitCard) activity.cardList.get(position);
        // Both button listeners are fields on the activity, which can read selectedCard as set
        // just above.
        DialogUtils.showConfirmDialog(activity, "提示 ", "你确定要删除此就诊卡吗?",
                "取消", "确定", activity.addClickListener,
                activity.dialogClickListener);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
