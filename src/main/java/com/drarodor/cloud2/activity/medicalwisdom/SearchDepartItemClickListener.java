/*
 * Handles a tap on a department search result by saving the typed query to department history,
 * storing the chosen department's name and id in preferences, and then leaving. From a
 * visit-center detail screen it just returns RESULT_OK. For an area hospital it opens the
 * appointment notice screen; otherwise it opens the future schedule screen with codes picked by
 * the stored registration type. History is kept as one comma-separated preference string mirrored
 * into historyItems.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.DepartBean;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 搜索科室结果项点击
 */
class SearchDepartItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchDepartActivity activity;

    SearchDepartItemClickListener(SearchDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The query is read before the box is cleared, because the next line erases the text
        // needed for history.
        String searchText = activity.searchInput.getText().toString().trim();
        //添加进历史记录，并清空搜索框的文本内容
        activity.searchInput.setText(null);
        DepartBean bean = (DepartBean) activity.resultAdapter.getItems().get(position);
        // Here savedHistory holds the department name and pendingText the department id; the
        // branch below tests both.
        activity.savedHistory = bean.getDeptName();
        activity.pendingText = bean.getDeptId();
        saveDepartHistory(searchText);
        AppPrefs.putString("departName", activity.savedHistory);
        AppPrefs.putString("deptid", activity.pendingText);
        //判断是否从就诊中心的就诊详情进入,返回数据就好
        if (!TextUtils.isEmpty(activity.sourceFrom) && activity.sourceFrom.equals("visitCenterDetail")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            //判断是否为地区等级医院，如果是，进行特殊的预约流程处理
            boolean isAreaHos = AppConfig.isAreaHospital();
            if(isAreaHos){
                Intent intent = new Intent(activity, YuyueNoticeActivity.class);
                intent.putExtra("fromWhere", "area");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            //根据挂号类型设置功能码后进入排班页面
            String sign = AppPrefs.getString("sign", "");
            // If either the name or the id is empty, no screen opens and this screen stays,
            // although both values were already written to preferences.
            if (!TextUtils.isEmpty(activity.savedHistory) && !TextUtils.isEmpty(activity.pendingText)) {
                // The sign checks below are independent; if sign matches none of the registration
                // codes, the intent carries no functionCode.
                Intent intent = new Intent(activity, FutureScheduleActivity.class);
                //预约挂号
                if (sign.equals(CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode()))
                    intent.putExtra("functionCode", "100701");
                //当日挂号
                if (sign.equals(CodeEnums.RegistrationType.DAY_REGISTRATION.getCode()))
                    intent.putExtra("functionCode", "100703");
                //实时挂号
                if (sign.equals(CodeEnums.RegistrationType.REALTIME_REGISTRATION.getCode()))
                    intent.putExtra("functionCode", "100705");
                if (sign.equals(CodeEnums.RegistrationType.APPOINMENT.getCode()))//预约
                    intent.putExtra("syscode", "100716");
                intent.putExtra("fromWhere", "area");
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    /**
     * 保存科室到搜索历史
     *
     * @param keyword 关键字
     */
    private void saveDepartHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            boolean needAppend = true;
            String fieldName = "search_dept_txt";
            String value = AppPrefs.getString(fieldName, null);
            if (!TextUtils.isEmpty(value)) {
                // Matching is exact against each comma-split entry, so a keyword containing a
                // comma is split when read back, never matches, and is appended again on every
                // save.
                String[] hosNames = value.split(",");
                if (hosNames != null && hosNames.length > 0) {
                    for (String hosName : hosNames) {
                        //如果与存储的词汇重复，则不进行保存，但是需要挪到首位
                        if (hosName.equals(keyword)) {
                            // A repeated keyword is only moved to the front of the in-memory list;
                            // the stored string keeps its old order.
                            activity.historyItems.remove(keyword);
                            activity.historyItems.add(0, keyword);
                            needAppend = false;
                            break;
                        }
                    }
                }
            }
            if (needAppend) {
                if (value != null) {
                    // New keywords go to the end of the stored string but to the front of the
                    // list: saving a then b gives "a,b" in preferences and [b, a] on screen.
                    value += "," + keyword;
                } else {
                    value = keyword;
                }
                //保存到持久层
                AppPrefs.putString(fieldName, value);
                //保存到当前列表中
                activity.historyItems.add(0, keyword);
            }
        }
    }
}
