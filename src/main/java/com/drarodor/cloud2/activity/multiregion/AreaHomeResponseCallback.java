/*
 * Handles every response to the area homepage's HTTP requests, choosing a branch by the request
 * code passed with the result. Code 2 may open the consent-update screen. Code 4 caches and
 * renders home data, then asks for more. Code 3 rebuilds the paged service grid and its dot
 * indicators. Code 5 stores system parameters. All state lives on the owning AreaHomepageActivity.
 * The static RCApplication.enabled flag links the branches: codes 2 and 3 call loadSysInfo while
 * it is set, and a successful code 5 reply clears it.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.personalcenter.RegisterNoticeUpdateActivity;
import com.drarodor.cloud2.adapter.AreaPagerAdapter;
import com.drarodor.cloud2.adapter.ServiceAdapter;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.AppManager;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaHomeResponseCallback implements HttpCallbacks.ResponseCallback {
    final AreaHomepageActivity activity;

    AreaHomeResponseCallback(AreaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int code) {
        JSONObject response = JsonUtils.parseObject(result);
        // The loading indicator is dismissed before any branch runs, so it closes even when the
        // code matches no branch.
        this.activity.loadingHelper.dismiss();
        if (code == 2) {
            // Only a server code of "0" counts as success; on success the optional data object is
            // checked for a pending consent update.
            if ("0".equals(JsonUtils.getString(response, "code"))) {
                JSONObject data = JsonUtils.getObject(response, "data");
                if (data != null) {
                    String ifUpdateVersion = JsonUtils.getString(data, "ifUpdateVersion");
                    // The consent screen opens only when ifUpdateVersion is non-empty and equals
                    // the UPDATE flag's code; any other value, or a missing data object, skips it.
                    if (StringUtils.isNotEmpty(ifUpdateVersion) && ifUpdateVersion.equals(CodeEnums.UpdateFlag.UPDATE.getCode())) {
                        JsonUtils.getString(data, "sysCode");
                        String appName = JsonUtils.getString(data, "appName");
                        String consentCode = JsonUtils.getString(data, "consentCode");
                        String consentVersion = JsonUtils.getString(data, "consentVersion");
                        String signLocation = JsonUtils.getString(data, "signLocation");
                        String signDate = JsonUtils.getString(data, "signDate");
                        Intent intent = new Intent(this.activity, RegisterNoticeUpdateActivity.class);
                        intent.putExtra("appName", appName);
                        intent.putExtra("consentCode", consentCode);
                        intent.putExtra("consentVersion", consentVersion);
                        intent.putExtra("signLocation", signLocation);
                        intent.putExtra("signDate", signDate);
                        // Started for result with request code 1, so the activity's result handler
                        // can recognise the reply; the extras carry the consent details read
                        // above.
                        this.activity.startActivityForResult(intent, 1);
                    }
                }

                if (RCApplication.enabled) {
                    this.activity.loadSysInfo();
                }
            } else if (JsonUtils.getString(response, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                // Other failures show the server's messageOut text, falling back to a fixed
                // network-retry message when that text is empty.
                String message = JsonUtils.getString(response, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    this.activity.alertMyDialog(message);
                } else {
                    this.activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }

        if (code == 4) {
            if ("0".equals(JsonUtils.getString(response, "code"))) {
                if (response != null) {
                    JSONObject data = JsonUtils.getObject(response, "data");
                    if (data != null) {
                        // The raw data JSON is cached under the "banner" preference before
                        // rendering, so the stored copy matches what handleHomeData shows.
                        AppPrefs.putString("banner", data.toString());
                        this.activity.handleHomeData(data);
                    }
                }

                // Called on every success, even without data, so the next request still goes out.
                this.activity.requestHomeInfo();
            } else {
                String message = JsonUtils.getString(response, "messageOut");
                if (!TextUtils.isEmpty(message)) {
                    this.activity.alertMyDialog(message);
                } else {
                    this.activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }

        // This branch does not check the server code field; it rebuilds from whatever data array
        // the reply holds. A null parse skips the grid but still reaches the follow-up request
        // below.
        if (code == 3) {
            if (response != null) {
                if (this.activity.areaList != null) {
                    this.activity.areaList.clear();
                }

                JSONArray services;
                if ((services = JsonUtils.getArray(response, "data")) != null) {
                    int count = services.length();

                    for(int index = 0; index < count; ++index) {
                        try {
                            JSONObject serviceJson = services.getJSONObject(index);
                            // Items whose parsed code is empty are dropped, so the page math below
                            // counts only the kept items.
                            ServiceItem item = this.activity.functionParser.parseFunction(serviceJson);
                            if (StringUtils.isNotEmpty(item.getCode())) {
                                this.activity.areaList.add(item);
                                if (item.getCode().equals("ANDROIDXT031")) {
                                    // The ANDROIDXT031 code switches the AppManager on; if it is
                                    // absent, no call is made here.
                                    AppManager.getInstance().setEnabled(true, this.activity.getApplicationContext());
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed entry is logged and skipped; later entries are still
                            // read.
                            e.printStackTrace();
                        }
                    }
                }

                this.activity.gridIndicators = new ArrayList();
                this.activity.gridIndicatorLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(this.activity);
                int pageCount;
                if (this.activity.areaList != null && this.activity.areaList.size() > 0) {
                    int size = this.activity.areaList.size();
                    // nine services per grid page
                    pageCount = size / 9;
                    // A partial last page adds one: 20 items give 20/9 = 2 full pages plus a
                    // remainder of 2, so 3 pages.
                    if (size % 9 != 0) {
                        ++pageCount;
                    }

                    if (pageCount > 0) {
                        int end = 9;
                        int start = 0;
                        int page = 0;

                        while(page < pageCount) {
                            // The last page ends at the list size instead of start+9; for 20 items
                            // the slices are [0,9), [9,18) and [18,20).
                            if (page == pageCount - 1) {
                                end = this.activity.areaList.size();
                            }

                            // subList returns a view of areaList, not a copy, so each
                            // ServiceAdapter reads from the activity's shared list.
                            List pageItems = this.activity.areaList.subList(start, end);
                            ServiceAdapter adapter = new ServiceAdapter(this.activity, pageItems);
                            new RelativeLayout(this.activity);
                            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.area_grid_layout, null);
                            GridView gridView = (GridView)layout.findViewById(R.id.gv_area_grid);
                            gridView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            this.activity.gridLayouts.add(layout);
                            View indicator = new View(this.activity);
                            // Only the first dot starts blue, matching the pager's initial page 0;
                            // the others start gray.
                            if (page == 0) {
                                indicator.setBackgroundResource(R.drawable.page_focused_blue);
                            } else {
                                indicator.setBackgroundResource(R.drawable.page_focused_gray);
                            }

                            // Each dot and spacer is 15 by 15 pixels; the spacer separates
                            // consecutive dots.
                            indicator.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                            View spacer = new View(this.activity);
                            spacer.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                            this.activity.gridIndicatorLayout.addView(indicator);
                            this.activity.gridIndicatorLayout.addView(spacer);
                            this.activity.gridIndicators.add(indicator);
                            start += 9;
                            ++page;
                            end += 9;
                        }
                    }
                } else {
                    pageCount = 0;
                }

                // With no items pageCount is 0, so the pager adapter is built with zero pages.
                this.activity.gridAdapter = new AreaPagerAdapter(pageCount, this.activity.gridLayouts);
                this.activity.gridPager = (ViewPager)this.activity.findViewById(R.id.vp_);
                this.activity.gridPager.setAdapter(this.activity.gridAdapter);
                this.activity.gridPager.setOnPageChangeListener(this.activity.new GridPageChangeListener());
            }

            // After the grid is built, a logged-in user triggers requestProtocol. Otherwise
            // loadSysInfo runs, but only while RCApplication.enabled is set.
            if (this.activity.isLogin()) {
                this.activity.requestProtocol();
            } else if (RCApplication.enabled) {
                this.activity.loadSysInfo();
            }
        }

        if (code == 5) {
            if (response != null && "0".equals(JsonUtils.getString(response, "code"))) {
                // The flag is cleared as soon as the reply succeeds, even if data or its list
                // turns out empty.
                RCApplication.enabled = false;
                JSONObject data = JsonUtils.getObject(response, "data");
                if (data != null) {
                    JSONArray params;
                    if ((params = JsonUtils.getArray(data, "list")) != null && params.length() > 0) {
                        int count = params.length();

                        for(int index = 0; index < count; ++index) {
                            try {
                                JSONObject paramJson = params.getJSONObject(index);
                                String paramCode = JsonUtils.getString(paramJson, "paramCode");
                                String paramValue = JsonUtils.getString(paramJson, "paramValue");
                                String hosId = JsonUtils.getString(paramJson, "hosId");
                                // Each list entry becomes one putParams call keyed by paramCode
                                // and hosId; a failing entry is logged and the rest continue.
                                this.activity.putParams(paramCode, hosId, paramValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }
}
