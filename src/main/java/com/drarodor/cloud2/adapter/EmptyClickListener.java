/*
 * Do-nothing button handler that ServiceAdapter.showLoginDialog attaches to its generic notice
 * dialog.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;

    EmptyClickListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 点击后不做任何处理
    }
}
