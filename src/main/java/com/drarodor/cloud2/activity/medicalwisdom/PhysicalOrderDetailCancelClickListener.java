package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.DialogUtils;

class PhysicalOrderDetailCancelClickListener implements View.OnClickListener {
    final PhysicalOrderDetailActivity activity;

    PhysicalOrderDetailCancelClickListener(PhysicalOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button text decides the action. "取消预约" asks for confirmation through the two
        // activity listeners; any other text queries the status with TYPE_OTHER and
        // showLoading off.
        if(this.activity.denyButton.getText().toString().equals("取消预约")){
           DialogUtils.showConfirmDialog(this.activity,"提示 ","尊敬的用户，一天内三次预约体检套餐成功后取消预约，当天将不能进行手机预约购买套餐！","取消","确定",this.activity.firstClickListener,this.activity.secondClickListener);
        }else{
            this.activity.showLoading = false;
            this.activity.queryOrderStatus(PhysicalOrderDetailActivity.TYPE_OTHER);
        }
    }
}
