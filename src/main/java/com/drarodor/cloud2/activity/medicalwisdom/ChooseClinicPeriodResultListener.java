/*
 * Turns the type 0 response into time-slot entries for the clinic period screen. The indicator is
 * dismissed first. Each item of data.dataList then becomes an AddressInfo appended to the
 * activity's timeSlots, and both the time adapter and the number adapter are notified. Code 501
 * requests a captcha, while other codes or an empty list show a dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.AddressInfo;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ChooseClinicPeriodResultListener implements HttpCallbacks.ResponseCallback {
    ChooseClinicPeriodResultListener(ChooseClinicPeriodActivity activity) { this.activity = activity; }
    final ChooseClinicPeriodActivity activity;
    @Override
    public void onResponse(String response, int t) {
        JSONObject json = JsonUtils.parse(response);
        activity.progressHelper.dismiss();
        if (t == 0) {// 获取号源信息
            if ("0".equals(JsonUtils.getString(json,"code"))) {
                JSONObject jsonObject=JsonUtils.getJSONObject(json,"data");
                JSONArray jsonArray=JsonUtils.getJSONArray(jsonObject, "dataList");
                // The heading is set to the remaining-slots label before the list is checked, so
                // it changes even when no slots come back.
                activity.typeView.setText("剩余号源");
                if(jsonArray!=null&&jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsObject=JsonUtils.getJSONObject(jsonArray, i);
                        // AddressInfo fields carry the slot data: code holds startTime, name holds
                        // endTime, phone holds numId, zip holds timeDesc, note holds timePoint and
                        // address holds disNo. Code that reads timeSlots must use the same
                        // mapping.
                        AddressInfo entity = new AddressInfo();
                        String disNo=JsonUtils.getString(jsObject, "disNo");
                        String startTime=JsonUtils.getString(jsObject, "startTime");
                        String endTime=JsonUtils.getString(jsObject, "endTime");
                        String numId=JsonUtils.getString(jsObject, "numId");
                        String timeDesc=JsonUtils.getString(jsObject, "timeDesc");
                        String timePoint=JsonUtils.getString(jsObject, "timePoint");
                        entity.setCode(startTime);
                        entity.setName(endTime);
                        entity.setPhone(numId);
                        entity.setZip(timeDesc);
                        entity.setNote(timePoint);
                        entity.setAddress(disNo);
                        // Slots are appended without clearing the list first, so a repeated
                        // response adds to the existing entries.
                        activity.timeSlots.add(entity);
                    }
                    activity.timeAdapter.notifyDataSetChanged();
                    activity.numberAdapter.notifyDataSetChanged();
                }else{
                    activity.alertMyDialog("暂无数据！");
                }

            }else if (JsonUtils.getString(json,"code").equals("501")){
                BaseActivity.getCaptcha();
            }else {
                String alertInfo = JsonUtils.getString(json,
                        "messageOut");
                if(StringUtils.isNotEmpty(alertInfo)){
                    activity.alertMyDialog(alertInfo);
                }else{
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
    }
}
