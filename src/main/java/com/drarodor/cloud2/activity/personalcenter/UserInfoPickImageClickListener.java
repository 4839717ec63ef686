/*
 * Gallery button handler that starts an ACTION_GET_CONTENT picker limited to images in external
 * media storage, and expects the chosen image back under REQUEST_GALLERY.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择按钮点击事件监听器
 * 功能：打开系统相册选择头像
 */
class UserInfoPickImageClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoPickImageClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 启动系统相册选择图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        // setDataAndType is needed because setting only the type clears the data URI, and setting
        // only the data clears the type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, UserInfoActivity.REQUEST_GALLERY); // 请求码2：相册选择
    }
}
