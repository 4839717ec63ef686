/*
 * Shows the new-version dialog with the given description. A mandatory update offers only the
 * update button, and an optional one adds a later button. The listeners for both buttons come from
 * grid.requestHelper's downloadClickListener and cancelClickListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.update.callback.UpdateCallback;

/**
 * 显示升级提示对话框.
 *
 */
class UpdateDialogCallback implements UpdateCallback {

    final HomepageActivityGrid grid;

    UpdateDialogCallback(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onUpdate(boolean mandatory, String description) {
        if (mandatory) {
            DialogUtils.showSingleButtonDialog(grid, "发现新版本", description, "立即去更新",
                    grid.requestHelper.downloadClickListener);
        } else {
            DialogUtils.showTwoButtonDialog(grid, "发现新版本", description, "立即去更新", "稍后再说",
                    grid.requestHelper.downloadClickListener, grid.requestHelper.cancelClickListener);
        }
    }

}
