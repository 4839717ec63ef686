/*
 * Keeps the session's user id in a static field, optionally persisting it to AppPrefs, and deletes
 * single files or whole directory trees from disk.
 */
package com.drarodor.cloud2.common;

import com.drarodor.cloud2.prefs.AppPrefs;

import java.io.File;

/**
 * 当前会话所属的用户，以及缓存文件的删除
 */
public class UserSession {
    private static String user;

    /**
     * 设置会话所属的用户（或医院）标识；save 为 true 时同时记为登录用户
     */
    public static void setUser(String id, boolean save) {
        // The in-memory id is replaced even when save is false, so it can differ from the stored
        // login id.
        user = id;
        if (save) {
            AppPrefs.putString(AppPrefs.PSN_ID, id);
        }
    }

    /**
     * 删除文件；recursive 为 true 时目录连同其中内容一起删除
     */
    public static void deleteFile(String path, boolean recursive) {
        if (path != null) {
            delete(new File(path), recursive);
        }
    }

    private static void delete(File file, boolean recursive) {
        // Children are listed only in recursive mode; listFiles returns null for a plain file, so
        // the loop is skipped.
        File[] children = recursive ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        // Runs after the children are gone because File.delete fails on a non-empty directory; a
        // failed delete is ignored.
        file.delete();
    }
}
