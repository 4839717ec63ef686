/*
 * Handles taps on home function tiles built by HomeBannerRenderRunnable. Each tile carries its
 * name, code, open flag and URL as view tags. A tap either shows a "no data" toast or dispatches
 * the service through the adapter's activity and toasts the tile name.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drarodor.cloud2.R;

class FunctionTileClickListener implements View.OnClickListener {
    final HomeBannerRenderRunnable adapter;

    FunctionTileClickListener(HomeBannerRenderRunnable adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        String functionName = (String) v.getTag(R.id.tag_main_function_name);
        String functionCode = (String) v.getTag(R.id.tag_main_function_code);
        String isOpen = (String) v.getTag(R.id.tag_main_function_isOpen);
        String functionUrl = (String) v.getTag(R.id.tag_main_function_url);

        // Only an isOpen value of exactly "1" blocks the tile. Null, empty or any other value
        // dispatches the service.
        if (!TextUtils.isEmpty(isOpen) && isOpen.equals("1")) {
          adapter.activity.showQuickToast("暂无数据");
        } else {
            adapter.activity.dispatchServiceCode(functionCode, functionUrl, functionName);
            Toast.makeText(adapter.activity, functionName, Toast.LENGTH_SHORT).show();
        }
    }
}
