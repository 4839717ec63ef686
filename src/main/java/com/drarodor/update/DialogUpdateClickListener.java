/*
 * Dialog button handler that accepts an update: it reports true to the manager's result listener,
 * then downloads the APK from the stored downloadUrl into the cache directory under the app's
 * name.
 */
package com.drarodor.update;

import android.content.DialogInterface;

import com.drarodor.update.util.ApkDownloader;

class DialogUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;

    DialogUpdateClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(owner.listener != null){
            owner.listener.onResult(true);
        }

        ApkDownloader downloader = new ApkDownloader();
        // A null or empty static cacheDir falls back to DEFAULT_CACHE_DIR; no separator is
        // inserted before appName, so the directory string needs its own trailing slash.
        if (UpdateManager.cacheDir == null || UpdateManager.cacheDir.equals("")){
            downloader.download(owner.activity, owner.downloadUrl, UpdateManager.DEFAULT_CACHE_DIR + owner.appName + ".apk");
        }else {
            downloader.download(owner.activity, owner.downloadUrl, UpdateManager.cacheDir + owner.appName + ".apk");
        }

    }
}
