/*
 * Handles a tap on a hospital search result. It records the typed query in hospital search
 * history, stores the chosen hospital's name, id and alias in preferences, and closes with
 * RESULT_OK. The stored department name and id are set to null, so no department from an earlier
 * choice stays attached to the new hospital.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 搜索结果点击监听器
 */
class SearchHosResultItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchHosBykeyWordsActivity activity;

    SearchHosResultItemClickListener(SearchHosBykeyWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read before the next line clears the box, since history needs this text.
        String searchText = activity.searchInput.getText().toString().trim();
        activity.searchInput.setText(null);
        // The position indexes matchedHospitals directly, so that list must match what the result
        // adapter shows.
        HospitalBean bean = activity.matchedHospitals.get(position);
        String hosName = bean.getHosName();
        String hosId = bean.getHosId();
        String aliasName = bean.getAliasName();//别名
        //保存搜索词
        saveHosHistory(searchText);
        //保存选中的医院和别名
        AppPrefs.putString("deptid", null);
        AppPrefs.putString("departName", null);
        AppPrefs.putString("hosAliasName", aliasName);
        AppPrefs.putString("hosName", hosName);
        AppPrefs.putString("hosId", hosId);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * 保存医院到搜索历史
     *
     * @param keyword 关键字
     */
    private void saveHosHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            boolean needAppend = true;
            String fieldName = "search_hos_txt";
            String value = AppPrefs.getString(fieldName, null);
            if (!TextUtils.isEmpty(value)) {
                // This uses the same exact, comma-split matching as department history. A repeated
                // keyword only moves to the top of the in-memory list, and a new keyword is
                // appended to the stored string and inserted at the front of the list.
                String[] hosNames = value.split(",");
                if (hosNames != null && hosNames.length > 0) {
                    for (String hosName : hosNames) {
                        //如果与存储的词汇重复，则不进行保存，但是需要挪到首位
                        if (hosName.equals(keyword)) {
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
