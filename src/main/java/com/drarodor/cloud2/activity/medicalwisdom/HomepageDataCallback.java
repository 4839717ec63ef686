/*
 * Dispatches homepage replies by request id and chains the next load. Request 1 refills the
 * service list, caches the raw reply, then loads banners when logged in or else common data.
 * Request 5 stores hospital names, shows the banner and calls loadHomeData. Request 4 stores the
 * first hospital, shows or hides its notice and calls loadMapData. Request 7 parses a layout into
 * gridRows and queues the pending task. Request 2 handles a version check and consent, 3 routes to
 * a reminder page, and 6 stores parameters.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.util.DisplayMetrics;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.personalcenter.RegisterNoticeUpdateActivity;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.AppManager;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.layout.LayoutParser;
import com.drarodor.cloud2.layout.StreamUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 准备首页数据的回调处理.
 *
 */
class HomepageDataCallback implements HttpCallbacks.ResponseCallback {

    final HomepageActivityGrid grid;

    HomepageDataCallback(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onResponse(String responseText, int requestId) {
        JSONObject jsonObj = JsonUtils.parse(responseText);
        // The loader is dismissed before the reply is examined, so it closes even when parsing
        // fails or the id matches no branch.
        grid.loader.dismiss();

        if (requestId == 1) {
            if (jsonObj != null) {
                // Clearing first means the list holds only this reply's items; a reply without a
                // data array leaves it empty.
                if (grid.serviceList != null) {
                    grid.serviceList.clear();
                }
                // The whole reply is cached under listHomePage whatever its code, before any item
                // is parsed.
                AppPrefs.putString("listHomePage",
                        jsonObj.toString());
                JSONArray dataArray = JsonUtils.getJSONArray(jsonObj, "data");
                if (dataArray != null) {
                    int length = dataArray.length();
                    for (int i = 0; i < length; i++) {
                        try {
                            JSONObject itemObject = dataArray.getJSONObject(i);
                            ServiceItem itemBean = grid.serviceHelper
                                    .parseFunction(itemObject);
                            grid.serviceList.add(itemBean);
                            // Any item whose code is ANDROIDXT031 enables AppManager with the
                            // application context. Nothing here turns it off when that code is
                            // absent.
                            if (StringUtils.isNotEmpty(itemBean.getCode())) {
                                if (itemBean.getCode().equals(
                                        "ANDROIDXT031")) {
                                    AppManager.getInstance().setEnabled(true,
                                            grid.getApplicationContext());
                                }
                            }
                        } catch (JSONException e) {
                            // A failing item is logged and skipped, and the remaining items are
                            // still parsed.
                            e.printStackTrace();
                        }
                    }
                    // Items are bound only when at least nine were parsed. A reply of eight items
                    // clears and refills the list, but bindServiceItems is not called.
                    if (grid.serviceList != null
                            && grid.serviceList.size() >= 9) {// 显示服务项目列表
                        grid.bindServiceItems();
                    }
                }
            }
            // Runs even when the reply could not be parsed. A logged-in user goes on to the banner
            // request; otherwise common data is requested only while RCApplication.enabled is set.
            if (grid.isLogin()) {
                grid.loadBannerData();
            } else {
                if (RCApplication.enabled) {
                    grid.loadCommonData();// 获取参数
                }
            }
        } else if (requestId == 7) {
            if (jsonObj != null) {
                JSONObject dataObject = JsonUtils.getJSONObject(jsonObj, "data");
                if (dataObject != null) {
                    // The layout text is taken from data.homePage.content; a missing level
                    // anywhere along that path skips the whole rebuild.
                    JSONObject layoutObj = JsonUtils.getJSONObject(dataObject, "homePage");
                    if (layoutObj != null) {
                        String layoutContent = JsonUtils.getString(layoutObj,
                                "content");
                        // The version value is read but not kept.
                        JsonUtils.getString(layoutObj, "version");
                        InputStream is = StreamUtils.toInputStream(layoutContent);
                        DisplayMetrics metrics = new DisplayMetrics();
                        grid.getWindowManager().getDefaultDisplay()
                                .getMetrics(metrics);
                        int screenWidth = metrics.widthPixels;
                        grid.gridRows = LayoutParser.parse(is, grid, "UIView", screenWidth);
                        // The parsed rows are stored on the grid first and the UI work is then
                        // queued with runOnUiThread. HomepageGridRenderer, for one, reads gridRows
                        // and does nothing while it is null.
                        grid.runOnUiThread(grid.pendingTask);
                    }
                }
            }
        }
        // These are separate if statements, but each tests a different id, so at most one branch
        // runs per reply.
        if (requestId == 4) {
            if (jsonObj != null) {
                // Code "0" continues the chain, "501" calls BaseActivity.getCaptcha(), and any
                // other code shows a dialog.
                String code = JsonUtils.getString(jsonObj, "code");
                if ("0".equals(code)) {
                    // 成功获取数据
                    JSONObject data1Object = JsonUtils.getJSONObject(jsonObj, "data");
                    if (data1Object != null) {
                        JSONArray hosListArray = JsonUtils.getJSONArray(data1Object,
                                "hosList");
                        // Only the first hospital in hosList is used; later entries are ignored.
                        if (hosListArray != null && hosListArray.length() > 0) {
                            try {
                                JSONObject itemObject = hosListArray
                                        .getJSONObject(0);
                                String hosId = JsonUtils.getString(itemObject, "hosId");
                                String hosAliasName = JsonUtils.getString(itemObject,
                                        "aliasName");
                                String hosName = JsonUtils.getString(itemObject,
                                        "hosName");
                                // The three values are stored before the notice lookup, which is
                                // keyed by the same hosId.
                                AppPrefs.putString("hosId", hosId);
                                AppPrefs.putString("hosAliasName",
                                        hosAliasName);
                                AppPrefs.putString("hosName",
                                        hosName);
                                // 显示公告信息
                                String noticeContent = AppPrefs
                                        .getStringKeyed(
                                                "NOTICE_CONTENT",
                                                hosId, "");
                                // When a notice is stored for this hospital, the layout and icon
                                // are shown and the text is set and started scrolling. When none
                                // is stored, only the notice layout is hidden.
                                if (StringUtils.isNotEmpty(noticeContent)) {
                                    grid.setViewVisiableBySynchronization(grid.noticeLayout);
                                    grid.setViewVisiableBySynchronization(grid.noticeImage);
                                    grid.noticeText.setText(noticeContent);
                                    grid.noticeText.setSelected(true);
                                    grid.noticeText.init(grid.getWindowManager());
                                    grid.noticeText.startScroll();
                                    grid.noticeText
                                            .setEnabled(false);
                                } else {
                                    grid.setViewGoneBySynchronization(grid.noticeLayout);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // loadMapData is called whenever data is present, even when hosList is
                        // empty or its first item fails to parse.
                        grid.loadMapData();
                    }
                } else if (JsonUtils.getString(jsonObj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // Shows messageOut, or a generic unstable-network message when it is empty.
                    String message = JsonUtils.getString(jsonObj, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        grid.alertMyDialog(message);
                    } else {
                        grid.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }
        if (requestId == 5) {
            if (jsonObj != null) {
                String code = JsonUtils.getString(jsonObj, "code");
                if ("0".equals(code)) {
                    // 成功获取数据
                    JSONObject dataObject = JsonUtils.getJSONObject(jsonObj, "data");
                    if (dataObject != null) {
                        String hosAliasName = JsonUtils.getString(dataObject,
                                "hosAliasName");
                        String hosName = JsonUtils.getString(dataObject, "hosName");
                        // The names are stored first; then updateTitle, showBanner and
                        // loadHomeData run in that order, with the banner read from the same data
                        // object.
                        AppPrefs.putString("hosName", hosName);
                        AppPrefs.putString("hosAliasName",
                                hosAliasName);
                        grid.updateTitle();
                        // 显示Banner图片
                        grid.showBanner(dataObject);
                        grid.loadHomeData();
                    }
                } else if (JsonUtils.getString(jsonObj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String message = JsonUtils.getString(jsonObj, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        grid.alertMyDialog(message);
                    } else {
                        grid.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }
        // 获取版本检查请求的结果
        if (requestId == 2) {
            String code = JsonUtils.getString(jsonObj, "code");
            if ("0".equals(code)) {
                JSONObject dataObject = JsonUtils.getJSONObject(jsonObj, "data");
                if (dataObject != null) {
                    String ifUpdateVersion = JsonUtils.getString(dataObject,
                            "ifUpdateVersion");
                    // The consent screen opens only when ifUpdateVersion equals the UPDATE flag's
                    // code. The sysCode value is read but not used.
                    if (StringUtils.isNotEmpty(ifUpdateVersion)
                            && ifUpdateVersion
                            .equals(CodeEnums.UpdateFlag.UPDATE
                                    .getCode())) {// 弹出
                        JsonUtils.getString(dataObject, "sysCode");
                        String appName = JsonUtils
                                .getString(dataObject, "appName");
                        String consentCode = JsonUtils.getString(dataObject,
                                "consentCode");
                        String consentVersion = JsonUtils.getString(dataObject,
                                "consentVersion");
                        String signLocation = JsonUtils.getString(dataObject,
                                "signLocation");
                        String signDate = JsonUtils.getString(dataObject, "signDate");
                        Intent intent = new Intent(grid,
                                RegisterNoticeUpdateActivity.class);
                        intent.putExtra("appName", appName);
                        intent.putExtra("consentCode", consentCode);
                        intent.putExtra("consentVersion", consentVersion);
                        intent.putExtra("signLocation", signLocation);
                        intent.putExtra("signDate", signDate);
                        // Request code 1 lets the grid's onActivityResult recognise this consent
                        // result.
                        grid.startActivityForResult(intent, 1);
                    }
                }
                // Common data is requested after any successful check, whether or not the consent
                // screen opened, and only while RCApplication.enabled is set.
                if (RCApplication.enabled) {
                    grid.loadCommonData();
                }
            } else if (JsonUtils.getString(jsonObj, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String message = JsonUtils.getString(jsonObj, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    grid.alertMyDialog(message);
                } else {
                    grid.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
        if (requestId == 3) {
            if (jsonObj != null) {
                String code = JsonUtils.getString(jsonObj, "code");
                // Codes other than "0", including "501", are ignored here, with no dialog or
                // captcha.
                if ("0".equals(code)) {
                    JSONObject dataObject = JsonUtils.getJSONObject(jsonObj, "data");
                    if (dataObject != null) {
                        // The title value is read but not used.
                        JsonUtils.getString(dataObject, "title");
                        String content = JsonUtils.getString(dataObject, "content");
                        String mimeType = JsonUtils.getString(dataObject, "mimeType");
                        String ifSign = JsonUtils.getString(dataObject, "ifSign");
                        // An ifSign of "1" opens the notes page only when both mimeType and
                        // content are non-empty; otherwise nothing opens. Any other ifSign value
                        // opens the reminder list.
                        if (StringUtils.isNotEmpty(ifSign) && ifSign.equals("1")) {
                            // 跳转到提醒引导页面
                            if (StringUtils.isNotEmpty(mimeType)
                                    && StringUtils.isNotEmpty(content)) {
                                Intent intent = new Intent(grid,
                                        MedicinalRemindNotesActivity.class);
                                intent.putExtra("medicinalRemindNotesMimeType",
                                        mimeType);
                                intent.putExtra("medicinalRemindNotesContent",
                                        content);
                                grid.startActivity(intent);
                            }
                        } else {// 跳转到提醒列表页面
                            Intent intent = new Intent(grid,
                                    MedicinalRemindListActivity.class);
                            grid.startActivity(intent);
                        }
                    }
                }
            }
        }
        // 获取应用参数配置
        if (requestId == 6) {
            if (jsonObj != null) {
                String code = JsonUtils.getString(jsonObj, "code");
                if ("0".equals(code)) {
                    // The flag is cleared on any successful reply, before the list is read. Later
                    // request 1 and request 2 replies then skip loadCommonData, even if this list
                    // was empty.
                    RCApplication.enabled = false;
                    JSONObject dataObject = JsonUtils.getJSONObject(jsonObj, "data");
                    if (dataObject != null) {
                        JSONArray listArray = JsonUtils.getJSONArray(dataObject, "list");
                        if (listArray != null && listArray.length() > 0) {
                            int len = listArray.length();
                            for (int i = 0; i < len; i++) {
                                try {
                                    JSONObject itemObject = listArray
                                            .getJSONObject(i);
                                    String paramCode = JsonUtils.getString(itemObject,
                                            "paramCode");
                                    String value = JsonUtils.getString(itemObject,
                                            "paramValue");
                                    String hosId = JsonUtils.getString(itemObject,
                                            "hosId");
                                    // Each parameter is stored by code and hospital id. A
                                    // failing item is skipped and the rest are still stored.
                                    grid.putParams(paramCode, hosId, value);
                                } catch (Exception e) {
                                    // The catch covers any Exception, so an error thrown inside
                                    // putParams is also contained to that one item.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
