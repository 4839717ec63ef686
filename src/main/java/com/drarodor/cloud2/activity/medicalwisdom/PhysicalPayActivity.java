/*
 * Shows one exam order fetched by its platCheckupId and offers one action whose button is enabled
 * by the order state. onCreate reads the id from the intent and queries the order; the reply fills
 * the views and sets the button through isActionAllowed. The default action opens the payment page
 * for a result; on a return with 67 this screen also sets 67 and queries again. Subclasses replace
 * onAction and isActionAllowed and reuse send and the response callback.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检订单缴费：确认订单信息，到支付台缴费，返回后查询并显示结果。
 * 订单状态可能已变，返回订单详情时带结果码67让其重新查询。
 */
public class PhysicalPayActivity extends BaseActivity {

    /**
     * Request types passed to send; the response callback treats REQUEST_ORDER as the order query
     * and any other type as the completed action.
     */
    static final int REQUEST_ORDER = 1;
    static final int REQUEST_ACTION = 2;

    String platCheckupId;
    /**
     * Starts as the intent extra and is replaced by the state in each order reply.
     */
    String orderState;
    String hosId;
    private TextView packageNameView, feeView, timeView, nameView, stateView;
    final LoadingHelper loadingHelper = new LoadingHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_pay);
        setTitle("体检缴费");
        platCheckupId = getIntent().getStringExtra("platCheckupId");
        orderState = getIntent().getStringExtra("orderState");
        hosId = AppPrefs.getString("hosId", "");
        packageNameView = (TextView) findViewById(R.id.tv_package_name);
        feeView = (TextView) findViewById(R.id.tv_fee);
        timeView = (TextView) findViewById(R.id.tv_time);
        nameView = (TextView) findViewById(R.id.tv_name);
        stateView = (TextView) findViewById(R.id.tv_order_state);
        actionButton = (Button) findViewById(R.id.btn_action);
        actionButton.setText("去支付");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        queryOrder();
    }

    /**
     * 打开支付台缴费
     */
    void onAction() {
        Intent intent = new Intent(this, ToPayWebActivity.class);
        intent.putExtra("orderId", platCheckupId);
        intent.putExtra("hosId", hosId);
        intent.putExtra("payWebType", CodeEnums.PaymentBusinessType.PHYSICALORDER.getCode());
        intent.putExtra("payAskUrl", AppPrefs.getStringKeyed("HRREN_PAYFOR_URL", hosId, ""));
        // Request code 66 is the one onActivityResult matches; other codes reaching this screen
        // are ignored there.
        startActivityForResult(intent, 66);
    }

    /**
     * 当前状态下按钮可用：未付费的订单可缴费
     */
    boolean isActionAllowed(String state) {
        // States that showOrder labels 未付费; any other state, including an empty or unknown one,
        // disables the button once an order is shown.
        return "10".equals(state) || "60".equals(state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 66 request answered with 67 counts. Setting 67 before re-querying passes the
        // change on to the screen that opened this one, even if the user leaves before the query
        // ends.
        if (requestCode == 66 && resultCode == 67) {
            setResult(67);
            queryOrder();
        }
    }

    /**
     * 查询体检订单
     */
    final void queryOrder() {
        JSONObject json = new JSONObject();
        try {
            json.put("platCheckupId", platCheckupId);
        } catch (JSONException e) {
        }
        send("102408", json, REQUEST_ORDER);
    }

    final void send(String code, JSONObject json, int requestType) {
        // Offline, it toasts and returns before the loading dialog opens, so no request is made
        // and the views keep their current values.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        loadingHelper.show(this, "正在查询中...", null);
        httpClient.request(code, json.toString(), AppPrefs.getString("token", null), responseCallback, requestType);
    }

    private void showOrder(JSONObject order) {
        // The state from the reply is the value the button check uses.
        orderState = JsonUtils.getString(order, "orderStatus");
        packageNameView.setText(JsonUtils.getString(order, "packageName"));
        feeView.setText(JsonUtils.getString(order, "allprice") + "元");
        timeView.setText(DateUtils.formatDate(JsonUtils.getString(order, "resDate")) + "  "
                + TimeUtils.formatAmPm(JsonUtils.getString(order, "ampm")));
        nameView.setText(JsonUtils.getString(order, "patName"));
        // Example: "50" shows 已付费 and, in this class, disables the button; "60" shows 未付费 and
        // enables it. "45" and "70" have their own labels; anything else shows 未知.
        if ("0".equals(orderState) || "50".equals(orderState) || "51".equals(orderState)) {
            stateView.setText("已付费");
        } else if ("10".equals(orderState) || "60".equals(orderState)) {
            stateView.setText("未付费");
        } else if ("40".equals(orderState) || "41".equals(orderState) || "43".equals(orderState) || "44".equals(orderState)) {
            stateView.setText("已退费");
        } else {
            stateView.setText("45".equals(orderState) ? "已取消" : "70".equals(orderState) ? "已体检" : "未知");
        }
        actionButton.setEnabled(isActionAllowed(orderState));
    }

    private final HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String response, int requestCode) {
            // Dismissed before parsing, so the dialog closes on every reply, success or failure.
            loadingHelper.dismiss();
            JSONObject json = JsonUtils.parse(response);
            String code = JsonUtils.getString(json, "code");
            String msg = JsonUtils.getString(json, "messageOut");
            if ("0".equals(code)) {
                if (requestCode == REQUEST_ORDER) {
                    showOrder(JsonUtils.getJSONObject(JsonUtils.getJSONObject(json, "data"), "order"));
                } else {
                    showToast(msg);
                    setResult(67);
                    finish();
                }
            } else if ("501".equals(code)) {
                // Code 501 goes to the captcha flow with no dialog.
                getCaptcha();
            } else {
                // A fixed message replaces an empty messageOut.
                alertMyDialog(StringUtils.isNotEmpty(msg) ? msg : "网络不稳定，请稍后重试！");
            }
        }
    };
}
