/*
 * Singleton that controls a partner module. An in-memory flag says whether the module is opened,
 * and its login fields (herenId, token, lastLoginTime) live in the "app_manager" preferences file.
 * launch reads these fields to build the module URL, while exitApp and finishAll clear them. The
 * flag is not saved, so after a process restart it is false until setEnabled is called.
 */
package com.drarodor.cloud2.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;
import com.drarodor.cloud2.config.AppConfig;

/**
 * 合作模块（首页功能 ANDROIDXT031）：是否开通、模块登录信息及打开模块页面
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private static final String STORE = "app_manager";
    private boolean enabled;

    public static AppManager getInstance() {
        return instance;
    }

    /** 首页功能列表含该模块时开通 */
    public void setEnabled(boolean enabled, Context context) {
        // Only the flag is set; nothing is written to storage.
        this.enabled = enabled;
    }

    /** 重新加载首页前复位，由新的功能列表决定是否开通 */
    public void init() {
        enabled = false;
    }

    public void reset() {
        init();
    }

    /** 登录成功后保存模块登录信息 */
    public void saveLogin(Context context, String herenId, String token, String lastLoginTime) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString("herenId", herenId)
                .putString("token", token).putString("lastLoginTime", lastLoginTime).apply();
    }

    /** 以保存的登录信息打开模块页面 */
    public void launch(Activity activity) {
        // While the module is not enabled, only a toast is shown.
        if (!enabled) {
            Toast.makeText(activity, "该功能暂未开通", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences store = activity.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        Intent intent = new Intent(activity, CommenActivity.class);
        // Builds base URL + "?herenId=…&accessToken=…"; a field that was never saved becomes an
        // empty value.
        intent.putExtra("url", AppConfig.getBaseUrl() + "?herenId=" + store.getString("herenId", "")
                + "&accessToken=" + store.getString("token", ""));
        activity.startActivity(intent);
    }

    /** 关闭其它页面并清除模块登录信息 */
    public void exitApp(Context context) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().clear().apply();
        // After clearing the login, finishes every activity registered in ActivityRegistry.
        ActivityRegistry.getInstance().finishAll();
    }

    /** 退出模块：清除模块登录信息，应用的页面由调用方处理 */
    public void finishAll(Application application) {
        application.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
