/*
 * Negative-button handler for the delete confirmation dialog built by
 * RelatedPersonLongClickListener. Its onClick does nothing, so no person is deleted.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    private final RelatedPersonLongClickListener listener;

    DeleteCancelListener(RelatedPersonLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // 取消删除：空实现
    }
}
