/*
 * Shows one hospital service's bulletin HTML in a zoomable WebView. onCreate first tries the JSON
 * passed in the "tabObjStr" extra. If that extra is absent or fails to parse, it looks in the
 * cached "hosServiceList.dat" list for the entry whose "typeId" matches the "typeId" extra. Both
 * paths hand the chosen object to loadBulletins, which widens image tags and loads the content,
 * and the bulletinLoaded flag it sets tells onCreate to skip the cache lookup.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalServiceDetailActivity extends BaseActivity {
    private String typeId;
    private String typeName;
    private String tabObjStr;
    /**
     * Set by loadBulletins once it has run, whether or not any content was found; onCreate reads
     * it to decide whether the cache fallback is needed.
     */
    boolean bulletinLoaded = false;
    private WebView webView;
    static final String MIME_TYPE_HTML = "text/html";
    static final String ENCODING_UTF8 = "utf-8";
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.activity_hospital_service_detail, null);
        setContentView(contentView);
        webView = (WebView) contentView.findViewById(R.id.health_content);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // Zoom, wide viewport, single-column layout and overview mode together make wide bulletin
        // HTML open fitted to the screen, while still letting it be zoomed.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        typeId = getIntent().getStringExtra("typeId");
        typeName = getIntent().getStringExtra("typeName");
        tabObjStr = getIntent().getStringExtra("tabObjStr");

        // A parse failure only logs the stack trace and leaves bulletinLoaded false, so the cache
        // lookup below still runs.
        if (!TextUtils.isEmpty(tabObjStr)) {
            try {
                JSONObject tabObj = new JSONObject(tabObjStr);
                if (tabObj != null) {
                    loadBulletins(tabObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 未从传入数据加载时，从缓存的服务列表中按 typeId 查找
        if (!bulletinLoaded && !TextUtils.isEmpty(typeId)) {
            JSONObject jsonObject = DataCache.readJson("hosServiceList.dat");
            if (jsonObject != null) {
                JSONArray bulletinArray = JsonUtils.getJSONArray(jsonObject, "bulletinList");
                if (bulletinArray != null && bulletinArray.length() > 0) {
                    for (int i = 0; i < bulletinArray.length(); i++) {
                        JSONObject objs = JsonUtils.getJSONObject(bulletinArray, i);
                        String objtypeId=JsonUtils.getString(objs, "typeId");
                        // objtypeId is null when an entry lacks "typeId"; equals then returns
                        // false and the loop moves on. The first match is loaded and onCreate
                        // returns, so later entries with the same id are ignored.
                        if (typeId.equals(objtypeId)) {
                            loadBulletins(objs);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void loadBulletins(JSONObject objs) {
        JSONArray bulletinArray = JsonUtils.getJSONArray(objs, "bulletin");
        if (bulletinArray != null && bulletinArray.length() > 0) {
            // Each non-empty "content" is loaded into the same WebView and each load replaces the
            // previous page, so with several bulletins the last non-empty one stays on screen.
            for (int i = 0; i < bulletinArray.length(); i++) {
                JSONObject jo = JsonUtils.getJSONObject(bulletinArray, i);
                String html = JsonUtils.getString(jo, "content");
                if (!TextUtils.isEmpty(html)) {
                    // Every "<img" tag opening is given a width, so images fit the page
                    // width. For example, "<img src=a.png>" becomes "<img width=100%  src=a.png>".
                    String webHtml= html.replaceAll("<img\\b", "<img width=100% ");
                    webView.loadDataWithBaseURL(null, webHtml, MIME_TYPE_HTML,
                            ENCODING_UTF8,null);
                }
            }
        }
        // Set even when the array is missing or empty, so a successfully parsed tabObjStr always
        // suppresses the cache lookup in onCreate.
        bulletinLoaded = true;
    }


    @Override
    protected void onDestroy() {
        ActivityCleaner.clean();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

}
