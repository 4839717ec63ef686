/*
 * Opens MyMessageActivity from MyServiceActivity on click through an explicit setClass intent.
 * MyServiceActivity is not finished, so it stays beneath the new screen.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.multiregion.MyMessageActivity;

class MyMessageClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    MyMessageClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MyMessageActivity.class);
        activity.startActivity(intent);
    }
}
