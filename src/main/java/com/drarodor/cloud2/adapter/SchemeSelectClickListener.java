/*
 * Handles the select button of a scheme row: it copies fields of the row's RegisterInfo into
 * AppPrefs under fixed keys, then, for code "0", either calls the adapter's callback when a token
 * and psnId are stored or opens LoginActivity and closes the current activity.
 */
package com.drarodor.cloud2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.activity.bean.RegisterInfo;
import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 方案列表按钮监听
 */
class SchemeSelectClickListener implements View.OnClickListener {
    final SchemeAdapter host;
    final RegisterInfo item;

    SchemeSelectClickListener(SchemeAdapter host, RegisterInfo item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("regFee", this.item.getGroup());
        AppPrefs.putString("resDate", this.item.getTitle());
        AppPrefs.putString("resTimeSign", this.item.getLabel());
        AppPrefs.putString("schemeId", this.item.getSubtitle());
        AppPrefs.putString("fee", this.item.getSummary());
        AppPrefs.putString("categor", this.item.getNote());
        AppPrefs.putString("categorName", this.item.getExtra());
        AppPrefs.putString("extend", this.item.getExtra4());
        // deptid and departName are written only when non-empty, so any value stored earlier stays
        // in place otherwise.
        if (StringUtils.isNotEmpty(item.getExtra2())) {
            AppPrefs.putString("deptid", this.item.getExtra2());
        }
        if (StringUtils.isNotEmpty(item.getExtra3())) {
            AppPrefs.putString("departName", this.item.getExtra3());
        }
        // getCode must not be null here; for any code other than "0" the click only stores the
        // preferences.
        if (this.item.getCode().equals("0")) {
            if (!TextUtils.isEmpty(AppPrefs.getString("token", null)) && !(StringUtils.isEmpty(AppPrefs.getString("psnId", null)))) {
                //已登录
                host.callback.onSchemeSelected();
            } else {
                //跳转登录界面
                AppPrefs.putString("0000", "1006");
                // host.context must be an Activity for the casts below; the current screen is
                // finished right after the login screen is started.
                Intent intent = new Intent(host.context, LoginActivity.class);
                intent.putExtra("fromWhere", host.schemeName);
                ((Activity) host.context).startActivity(intent);
                ((Activity) host.context).finish();
            }
        }
    }
}
