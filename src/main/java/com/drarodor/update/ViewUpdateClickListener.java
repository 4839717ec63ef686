/*
 * View click counterpart of DialogUpdateClickListener for a caller's own layout: it reports true
 * to the result listener, then downloads the APK to a cache path built the same way.
 */
package com.drarodor.update;

import android.view.View;

import com.drarodor.update.util.ApkDownloader;

class ViewUpdateClickListener implements View.OnClickListener {
    final UpdateManager owner;

    ViewUpdateClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener != null){
            owner.listener.onResult(true);
        }
        ApkDownloader downloader = new ApkDownloader();
        // A null or empty static cacheDir falls back to DEFAULT_CACHE_DIR; the file is that
        // directory plus appName plus ".apk".
        if (UpdateManager.cacheDir == null || UpdateManager.cacheDir.equals("")){
            downloader.download(owner.activity, owner.downloadUrl, UpdateManager.DEFAULT_CACHE_DIR + owner.appName + ".apk");
        }else {
            downloader.download(owner.activity, owner.downloadUrl, UpdateManager.cacheDir + owner.appName + ".apk");
        }
    }
}
