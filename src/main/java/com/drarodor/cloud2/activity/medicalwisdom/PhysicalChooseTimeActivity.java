/*
 * Lets the user pick a time for a physical-exam package. It reads the package code from the
 * intent, sends one query with the hospital, package and system codes, and lists timeSlots through
 * PhysicalTimeAdapter, which reports a tap back through onTimeSelected. The chosen slot is
 * returned to the caller as a RESULT_OK result carrying scheme, ampm and ampmName, and the screen
 * then closes.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PhysicalTimeBean;
import com.drarodor.cloud2.adapter.PhysicalTimeAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysicalChooseTimeActivity extends BaseActivity implements PhysicalTimeAdapter.OnTimeSelectListener {

    // 控件
    private MyListView timeListView;

    // 数据模块
    private String packageCode; // 体检套餐编号
    PhysicalTimeAdapter adapter;// 适配器
    final LoadingHelper loadingDialog = new LoadingHelper();
    /**
     * Separate HttpClient created for this activity; the time query goes through it rather than
     * through httpClient.
     */
    protected HttpClient requestHelper = new HttpClient();
    /**
     * Backing list handed to the adapter in initViews.
     */
    ArrayList<PhysicalTimeBean> timeSlots = ListUtils.newArrayList();

    // 请求码
    private static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.physical_choose_time);
        setTitle("选择日期");
        packageCode = getIntent().getStringExtra("packageCode");
        initViews();
        requestTimeSlots();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        timeListView = (MyListView) findViewById(R.id.lv_choose_time);
        // rightButton is inherited, not declared in this class; here it is bound to the back-title
        // view and closes the screen.
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself is the adapter's listener, so a tapped slot arrives at
        // onTimeSelected.
        adapter = new PhysicalTimeAdapter(PhysicalChooseTimeActivity.this, timeSlots, this);
        timeListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 查询可选的体检时间
     */
    private void requestTimeSlots() {
        if (!NetworkUtils.isNetworkAvailable(PhysicalChooseTimeActivity.this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                // hosId and token default to null here instead of "", and org.json drops a key
                // whose value is put as null.
                data.put("hosId", AppPrefs.getString("hosId", null));
                data.put("packageCode", packageCode);
                data.put("sysCode", AppPrefs.getString("sysCode", ""));
            } catch (JSONException e) {
                // On a JSONException only the stack trace is printed, and the request below is
                // still sent with whatever fields were put.
                e.printStackTrace();
            }

            // Shown outside the try, so it opens whenever the network check passes; cancelling it
            // closes the screen.
            loadingDialog.show(this, "正在查询中...", dialogCancelListener);
            // Service code "102412"; the callback is a PhysicalChooseTimeResponse built with this
            // activity.
            requestHelper.request("102412", data.toString(),
                    AppPrefs.getString("token", null), new PhysicalChooseTimeResponse(this), REQUEST_CODE);
        }
    }

    /**
     * 加载对话框取消
     */
    private final LoadingHelper.ProgressCallback dialogCancelListener = new LoadingHelper.ProgressCallback() {
        @Override
        public void onCancel() {
            finish();
        }
    };

    HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {
        @Override
        public void onResponse(int requestCode, String response) {
            loadingDialog.dismiss();
        }

        @Override
        public void onResultOK(int requestCode, JSONObject resultBody) {
            switch (requestCode) {
                case REQUEST_CODE:

                    break;

                default:
                    break;
            }
        }

        @Override
        public void onResultError(int requestCode, String errorCode, String errorMsg) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Server errors for this request appear in a dialog rather than a toast.
                    alertMyDialog(errorMsg);
                    break;

                default:
                    break;
            }

        }

        @Override
        public void onRequestFailure(int requestCode, String error) {
            // Handled without checking the request code, since this screen sends only one request.
            alertMyDialog(getString(R.string.request_failure));
        }

        @Override
        public void onRequestError(int requestCode, String errorMsg) {
            alertMyDialog(errorMsg);
        }
    };

    /**
     * 时间选择回调
     *
     * @param scheme
     * @param ampm
     * @param ampmName
     */
    @Override
    public void onTimeSelected(String scheme, String ampm, String ampmName) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // ampmName is passed through unchanged.
        String newTimeStr = ampmName;
        bundle.putString("scheme", scheme);
        bundle.putString("ampm", ampm);
        bundle.putString("ampmName", newTimeStr);
        intent.putExtras(bundle);
        // The caller's onActivityResult receives RESULT_OK with the three extras, and finish
        // returns to it.
        setResult(RESULT_OK, intent);
        finish();
    }
}
