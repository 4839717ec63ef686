/*
 * Hospital list click handler. It looks up the tapped hospital in the activity's hospitals list
 * and rejects any whose click flag is empty or equals the FAIL code. Otherwise it saves the
 * hospital's id and names to preferences and opens JyzdThirdPartActivity.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The ResponseCallback that installed this listener; only its activity field is used.
     */
    final ResponseCallback adapter;

    HospitalItemClickListener(ResponseCallback me) {
        this.adapter = me;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // on
        // selected
        // hospital
        final HospitalBean bean = adapter.activity.hospitals.get(position);
        final String clickFlag = bean.getClickFlag();
        // A rejected hospital gets a message dialog saying it has no information and another
        // should be chosen, and no navigation follows.
        if (StringUtils.isEmpty(clickFlag) || clickFlag.equals(CodeEnums.ClickableFlag.FAIL.getCode())) {
            adapter.activity.showMessageDialog("当前医院无信息，请选择其他医院！");
            return;
        }

        Intent intent = new Intent(adapter.activity, JyzdThirdPartActivity.class);

        // Saved before startActivity, so the choice is already in preferences when the next screen
        // launches.
        AppPrefs.putString("hosId", bean.getHosId());
        AppPrefs.putString("hosName", bean.getHosName());
        AppPrefs.putString("hosAliasName", bean.getHosAliasName());

        adapter.activity.startActivity(intent);
    }
}
