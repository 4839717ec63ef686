/*
 * Opens a web page in CommenActivity. The URL is built from AppConfig.getBaseUrl() and passed as
 * the "url" extra, and the service screen stays on the back stack.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.config.AppConfig;

class ServiceUrlClickListener implements View.OnClickListener {
    
    final MedicinalServiceActivity activity;

    ServiceUrlClickListener(MedicinalServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url =AppConfig.getBaseUrl()+ "";
        Intent intent = new Intent(activity,CommenActivity.class);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }
}
