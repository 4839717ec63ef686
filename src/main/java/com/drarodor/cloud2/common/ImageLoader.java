/*
 * Displays images in ImageView widgets. display shows the placeholder, records the requested URL
 * for the view, and loads the bitmap on HttpClient's shared pool. The main-thread step shows the
 * bitmap only if that URL is still the one recorded for the view. load tries, in order, a local
 * file, then a cache file named from the MD5 of the full address, then a download into a ".part"
 * file that is renamed into place once complete.
 */
package com.drarodor.cloud2.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.drarodor.cloud2.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载：先显示占位图，再在后台下载（缓存在 cacheDir 下）后显示。
 * 相对地址拼在服务器地址后面，以 "/" 开头且本地存在的路径按本地文件读取。
 */
public class ImageLoader {
    /** 每个视图最后一次要显示的地址，旧的结果到达时丢弃 */
    private static final Map<ImageView, String> pending = new WeakHashMap<>();

    public static void display(final ImageView view, final String url, final String cacheDir, int placeholder) {
        if (view == null) {
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // The URL is recorded even when it is empty, so a load still in flight for an older URL is
        // discarded and the placeholder stays.
        pending.put(view, url);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        HttpClient.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, cacheDir);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load leaves the placeholder, or whatever was already showing,
                        // in place.
                        if (bitmap != null && url.equals(pending.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public static void displayImage(ImageView view, String url, String cacheDir, int placeholder) {
        display(view, url, cacheDir, placeholder);
    }

    public static void loadImage(ImageView view, String url, String cacheDir, int placeholder) {
        display(view, url, cacheDir, placeholder);
    }

    private static Bitmap load(String url, String cacheDir) {
        // An absolute path that exists on disk is decoded directly and never cached.
        if (url.startsWith("/") && new File(url).exists()) {
            return BitmapFactory.decodeFile(url);
        }
        // Anything not starting with "http" is treated as relative to the server address, so
        // "img/a.png" becomes server + "/img/a.png".
        String address = url.startsWith("http") ? url : AppConfig.getServerAddress() + "/" + url;
        // Hashing the full address gives a fixed-length, filesystem-safe file name. Without a
        // cacheDir, the image is decoded straight from the stream.
        File cached = StringUtils.isEmpty(cacheDir) ? null : new File(cacheDir, "img_" + EncryptUtils.encrypt(address));
        if (cached != null && cached.exists()) {
            return BitmapFactory.decodeFile(cached.getPath());
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            InputStream in = conn.getInputStream();
            if (cached == null) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            }
            cached.getParentFile().mkdirs();
            // The download is written to a ".part" file and renamed only after the copy loop
            // finishes. An interrupted download therefore never appears under the cache name and
            // is never read back as a cached image.
            File part = new File(cached.getPath() + ".part");
            boolean complete = false;
            OutputStream out = null;
            try {
                out = new FileOutputStream(part);
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                complete = true;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } finally {
                    // The nested finally blocks close the input even if closing the output throws.
                    // On a failed copy they also delete the partial file and disconnect.
                    in.close();
                    if (!complete) {
                        part.delete();
                        conn.disconnect();
                    }
                }
            }
            part.renameTo(cached);
            Bitmap bitmap = BitmapFactory.decodeFile(cached.getPath());
            // A cached file that does not decode is deleted, so the next call downloads it again
            // instead of failing from the cache.
            if (bitmap == null) {
                cached.delete();
            }
            return bitmap;
        } catch (Exception e) {
            LogUtils.error("image " + address + ": " + e);
            return null;
        }
    }
}
