/*
 * Turns the registration list reply into RegistrationBean rows for MyRegisterSingleActivity. On
 * code "0" it rebuilds activity.records from data.list, switches between listView and emptyView,
 * and notifies the adapter. Code "501" calls BaseActivity.getCaptcha, and any other code shows
 * emptyView while records and listView are left as they were. Only replies with
 * MyRegisterSingleActivity.REQUEST_CODE are handled; any other reply is ignored and leaves the
 * loading dialog open.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class MyRegisterListCallback implements HttpCallbacks.ResponseCallback {
    final MyRegisterSingleActivity activity;
    MyRegisterListCallback(MyRegisterSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject jsonobject = JsonUtils.parseObject(response);
        if (requestCode == MyRegisterSingleActivity.REQUEST_CODE)
        {
            // The loading dialog is closed before parsing, so it goes away on success and failure
            // alike.
            activity.loadingDialog.dismiss();

            if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {

                // Records are emptied only on a successful reply, so the new list replaces the old
                // rows rather than being appended to them.
                if (activity.records != null && activity.records.size() > 0) {
                    activity.records.clear();
                }

                JSONObject dataObject = JsonUtils.getObject(jsonobject, "data");

                JSONArray jsonArray = JsonUtils.getArray(dataObject, "list");

                if (jsonArray != null && jsonArray.length() > 0) {
                    activity.setViewVisiableBySynchronization(activity.listView);
                    activity.setViewGoneBySynchronization(activity.emptyView);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = JsonUtils.getObject(jsonArray, i);

                        RegistrationBean registrationBean = new RegistrationBean();

                        String docName = JsonUtils.getString(object, "docName");
                        String deptName = JsonUtils.getString(object, "deptName");
                        String hosName = JsonUtils.getString(object, "hosName");

                        String showTreatmentLevel = JsonUtils.getString(object, "registerType");

                        String appointmentDate = JsonUtils.getString(object, "appointmentDate");
                        String appointmentTime = JsonUtils.getString(object, "appointmentTime");
                        String appointmentNumber = JsonUtils.getString(object, "appointmentNumber");
                        String period = JsonUtils.getString(object, "ampm");
                        String orderStatus = JsonUtils.getString(object, "orderStatus");
                        String orderId = JsonUtils.getString(object, "orderId");
                        String hosOrderId = JsonUtils.getString(object, "hosOrderId");
                        String hosId = JsonUtils.getString(object, "hosId");
                        String ifEvaluate = JsonUtils.getString(object, "ifEvaluate");
                        String ifAlreadyEvaluate = JsonUtils.getString(object, "ifAlreadyEvaluate");

                        // appointmentDate needs at least eight characters, read as year, month and
                        // day. For example "12345678" becomes "1234/56/78".
                        String formatAppoimentDate = appointmentDate.subSequence(0, 4) + "/" + appointmentDate.substring(4, 6) + "/"
                                + appointmentDate.subSequence(6, 8);

                        // The ampm value is turned into display text by TimeUtils.formatPeriod
                        // before it goes into dateTime.
                        String formatPeriod = TimeUtils.formatPeriod(period);

                        // dateTime joins the slashed date and the formatted period with two spaces
                        // after each. appointmentTime is not part of it and is stored separately.
                        String dateTime = formatAppoimentDate + "  " + formatPeriod + "  ";

                        registrationBean.setOrderId(orderId);
                        registrationBean.setDeptName(deptName);
                        registrationBean.setDocName(docName);
                        registrationBean.setHosName(hosName);
                        registrationBean.setRegisterType(showTreatmentLevel);
                        registrationBean.setDateTime(dateTime);
                        registrationBean.setOrderStatus(orderStatus);
                        registrationBean.setAppointmentNumber(appointmentNumber);
                        registrationBean.setAppointmentTime(appointmentTime);
                        registrationBean.setHosId(hosId);
                        registrationBean.setIfEvaluate(ifEvaluate);
                        registrationBean.setIfAlreadyEvaluate(ifAlreadyEvaluate);
                        registrationBean.setHosOrderId(hosOrderId);

                        // Rows keep the order of data.list; nothing here sorts them.
                        activity.records.add(registrationBean);

                    }
                }
                else
                {
                    activity.setViewVisiableBySynchronization(activity.emptyView);
                    activity.setViewGoneBySynchronization(activity.listView);
                }

                // The adapter is notified whether the list came back full or empty, so old rows
                // disappear once records has been cleared.
                activity.adapter.notifyDataSetChanged();

            }
            else if (JsonUtils.getString(jsonobject, "code").equals("501")){
                BaseActivity.getCaptcha();
            }
            else
            {
                activity.setViewVisiableBySynchronization(activity.emptyView);
            }

        }
    }
}
