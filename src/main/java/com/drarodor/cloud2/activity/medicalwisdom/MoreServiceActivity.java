/*
 * Shows every service item cached from the home screen in a grid and handles the medication
 * reminder entry. onCreate parses the cached listHomePage JSON, turns each entry of its data array
 * into a ServiceItem with FunctionParser, and hands the list to MoreServiceAdapter together with
 * MoreServiceItemHandler. requestMedicinalRemind sends the reminder-notes query under a loading
 * dialog, with MedicinalRemindResponseListener as the callback. After a RESULT_OK return,
 * onActivityResult repeats that query for code 64 or opens the physical exam report list for code
 * 69.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.parser.FunctionParser;
import com.drarodor.cloud2.adapter.MoreServiceAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多服务：九宫格首页缓存的全部服务项
 */
public class MoreServiceActivity extends BaseActivity {

    /**
     * Static, so every instance of this screen shares one loading helper and the dialog it shows.
     */
    static final LoadingHelper progressHelper = new LoadingHelper();
    /**
     * The same dialog as progressHelper.
     */
    final LoadingHelper loadingHelper = progressHelper;
    /**
     * Filled once in onCreate and never reread, so a later change to the cache only shows on the
     * next creation.
     */
    private final List<ServiceItem> services = new ArrayList<>();
    private final HttpCallbacks.ResponseCallback remindCallback = new MedicinalRemindResponseListener(this);
    /**
     * Built during field initialisation, so the same callback object is used for every loading
     * dialog this screen shows.
     */
    private final LoadingHelper.ProgressCallback loadingCallback = new MoreServiceRetryCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        setTitle("更多服务");
        findViewById(R.id.iv_backtitle).setOnClickListener(new HomeGridClickListener(this));
        // HomepageDataCallback caches the whole service reply under "listHomePage".
        FunctionParser parser = new FunctionParser();
        // When data is null, the loop below adds nothing and the grid is empty.
        JSONArray data = JsonUtils.getJSONArray(JsonUtils.parse(AppPrefs.getString("listHomePage", "")), "data");
        for (int i = 0; data != null && i < data.length(); i++) {
            // Items are appended in cached order, so each grid position matches its index in the
            // data array.
            services.add(parser.parseFunction(JsonUtils.getJsonObject(data, i)));
        }
        GridView gridView = (GridView) findViewById(R.id.gv_more_service);
        gridView.setAdapter(new MoreServiceAdapter(this, services, new MoreServiceItemHandler(this)));
    }

    /**
     * 用药提醒：查询用药提醒须知，请求同 SingleHosAutoHomeActivity.loadOrderList
     */
    final void requestMedicinalRemind() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // With no network an alert shows, and neither the dialog nor the request starts.
            alertMyDialog(getString(R.string.no_network));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", AppPrefs.getString("", ""));
            jsonObject.put("typeFlag", "2");
        } catch (JSONException e) {
        }
        // The dialog opens before the request is sent, and the reply is tagged with request code
        // 1.
        loadingHelper.show(this, "加载中...", loadingCallback);
        httpClient.request("", jsonObject.toString(), AppPrefs.getString("", ""), remindCallback, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功,执行未完成的操作
        if (requestCode == 64 && resultCode == Activity.RESULT_OK) {
            // Repeats the whole query, including its network check and loading dialog; 64 is the
            // same login code that MedicinalServiceActivity uses.
            requestMedicinalRemind();
        } else if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            // Code 69 with RESULT_OK opens the physical exam report list; any other result is
            // ignored.
            startActivity(new Intent(this, PhysicalExamReportListActivity.class));
        }
    }
}
