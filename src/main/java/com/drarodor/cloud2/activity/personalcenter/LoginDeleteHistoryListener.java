package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * delIndex must be a valid index into historyList, or get and remove throw.
 */
class LoginDeleteHistoryListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginDeleteHistoryListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 删除保存的
        int index = activity.historyPrefs.getInt("delIndex");
        // The entry is read before it is removed from historyList, so the saved account and the
        // list entry stay the same item.
        activity.removeSavedAccount(activity.historyList.get(index));
        // 刷新历史
        activity.historyList.remove(index);
        activity.historyAdapter.notifyDataSetChanged();
        // 隐藏
        activity.updateHistoryVisibility();
        activity.usernameInput.setText("");// 清空用户输入
        activity.updateClearButton();
    }
}
