/*
 * Camera button handler that starts the system image-capture activity and waits for the result
 * under REQUEST_CAMERA. It asks the camera to write the photo to a file in the external storage
 * root, named from the current time.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 拍照按钮点击事件监听器
 * 功能：打开系统相机拍照并保存到SD卡
 */
class UserInfoCaptureImageClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoCaptureImageClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 生成时间戳并启动系统相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Kept on the activity. For example, a stamp of 1000 names the file "1000_temp.jpg".
        activity.tempFileStamp = System.currentTimeMillis();
        // 将拍照保存到SD卡根目录
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory() + "/", activity.tempFileStamp + "_temp.jpg")));
        activity.startActivityForResult(intent, UserInfoActivity.REQUEST_CAMERA); // 请求码1：拍照
    }
}
