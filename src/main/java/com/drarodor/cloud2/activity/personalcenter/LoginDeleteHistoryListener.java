package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * delIndex must be a valid index into accountList, or get and remove throw.
 */
class LoginDeleteHistoryListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginDeleteHistoryListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 删除保存的
        int index = activity.messageData.getInt("delIndex");
        // The entry is read before it is removed from accountList, so the saved account and the
        // list entry stay the same item.
        activity.removeAccount(activity.accountList.get(index));
        // 刷新历史
        activity.accountList.remove(index);
        activity.optionAdapter.notifyDataSetChanged();
        // 隐藏
        activity.hideAccountPopup();
        activity.usernameInput.setText("");// 清空用户输入
        activity.updateClearButton();
    }
}
