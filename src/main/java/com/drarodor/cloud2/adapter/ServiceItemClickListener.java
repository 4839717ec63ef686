/*
 * Turns a tap on a ServiceAdapter row into an action by reading the values getView stored in the
 * row's ServiceHolder tag.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

class ServiceItemClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;

    ServiceItemClickListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ServiceAdapter.ServiceHolder holder=(ServiceAdapter.ServiceHolder) v.getTag();
        String txt= holder.txt.getText().toString();
        String funType = holder.funType.getText().toString();
        String url = holder.url.getText().toString();
        String title = holder.title.getText().toString();
        String isOpen = holder.isOpen.getText().toString();
        // Only an open flag of exactly "0" lets the tap through, and then only with a non-empty
        // code. Any other flag, including empty, shows the adapter's generic notice dialog.
        if (com.drarodor.cloud2.common.StringUtils.isNotEmpty(isOpen)&&isOpen.equals("0")){
            if(com.drarodor.cloud2.common.StringUtils.isNotEmpty(txt)){
                adapter.dispatchAction(txt, funType, url, title);
            }
        }else{
            // 功能未开放时弹出提示框
            adapter.showLoginDialog("");
        }
    }
}
