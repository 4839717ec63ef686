/*
 * Reuses the pay screen to request a refund. Only the title, the button label, the button action
 * and the states that enable the button differ. Loading, sending and reply handling come from
 * PhysicalPayActivity, whose non-query branch toasts, sets result 67 and finishes once the refund
 * reply succeeds.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;

import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检订单申请退费：确认后提交退费申请，成功后带结果码67返回订单详情
 */
public class PhysicalExaminationRefundActivity extends PhysicalPayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请退费");
        actionButton.setText("申请退费");
    }

    @Override
    void onAction() {
        // Nothing is sent until the user picks "是"; "否" has a null listener.
        DialogUtils.showConfirmDialog(this, "提示", "您是否确定申请退费！", "否", "是", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                try {
                    json.put("sysCode", AppPrefs.getString("sysCode", ""));
                    json.put("platCheckupId", platCheckupId);
                } catch (JSONException e) {
                }
                send("102406", json, REQUEST_ACTION);
            }
        });
    }

    /**
     * 已付费的订单可申请退费
     */
    @Override
    boolean isActionAllowed(String state) {
        // These are the states showOrder labels 已付费, so only paid orders get an enabled button.
        return "0".equals(state) || "50".equals(state) || "51".equals(state);
    }
}
