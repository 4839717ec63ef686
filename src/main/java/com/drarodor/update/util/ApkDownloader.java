/*
 * Downloads a file on a new thread while a horizontal ProgressDialog shows the percent done, then
 * hands the result to the installer. download shows the dialog and starts the thread, and fetch
 * streams the response body to disk, posting each new percentage through a main-looper Handler. A
 * final post dismisses the dialog and either toasts a failure or starts an install intent. fetch
 * logs every failure through ErrorLogger and returns null.
 */
package com.drarodor.update.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包
 */
public class ApkDownloader {

    /**
     * The Handler runs on the main looper, so dialog and toast calls from the worker thread run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 在后台把 url 下载到 path 并显示进度，完成后打开安装界面，失败时提示
     */
    public void download(final Activity activity, final String url, final String path) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载新版本...");
        // Not cancelable: only the final post dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = fetch(url, new File(path), dialog);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (file == null) {
                            Toast.makeText(activity, "下载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    /** 下载到 file，返回 file；失败返回 null */
    private File fetch(String url, File file, final ProgressDialog dialog) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status but 200 counts as a failure, so nothing is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                ErrorLogger.logError("HTTP " + conn.getResponseCode() + " " + url);
                return null;
            }
            // getContentLength gives -1 when the length is unknown, and then the percent stays 0.
            long total = conn.getContentLength();
            file.getParentFile().mkdirs();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int shown = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // done is a long, so done * 100 cannot overflow int. With total 2,000,000, the
                // first 8192 bytes give 0 and 20,000 bytes reach 1.
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // Posts once per new percentage rather than once per buffer.
                if (percent != shown) {
                    shown = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setProgress(percent);
                        }
                    });
                }
            }
            // Closing inside the try turns a failed flush or close into a null result instead of
            // returning the file.
            out.close();
            in.close();
            return file;
        } catch (IOException e) {
            ErrorLogger.logError(e.getMessage());
            return null;
        } finally {
            // Also runs on early returns and exceptions; by the Closeable contract, closing an
            // already closed stream has no effect.
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
