/*
 * Key-value store in which each key maps to one file under files/cache, backed by an in-memory map
 * of string contents keyed by file path. putCache writes text and primes the map. writeFile writes
 * raw bytes and drops the map entry, so the next read reloads from disk. read serves from the map
 * or loads the file once and keeps it. init must run first: until dir is set, writes are ignored,
 * reads return null and getCacheDir returns "". JSON helpers go through toString and JsonUtils,
 * and most other public methods are aliases.
 */
package com.drarodor.cloud2.prefs;

import android.content.Context;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 数据缓存：每个键一个文件，放在应用 files 目录下的 cache 目录（也用作图片和下载的缓存目录）。
 * 键为文件名，以 "/" 开头时为完整路径。
 */
public class DataCache {
    private static final String HOME_DATA = "homeData.dat";
    private static final String HEALTH_DATA = "healthList.dat";
    private static final String SEARCH_DOCTOR = "searchDoc.dat";
    /**
     * Set only by init; null means the store is not ready.
     */
    private static File dir;
    /**
     * Keyed by file path rather than key, so a relative key and an absolute key naming the same
     * path share one entry. Entries stay until they are written over, deleted or cleared.
     */
    private static final Map<String, String> memory = new HashMap<>();

    /** 由 RCApplication 启动时调用 */
    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "cache");
        // mkdirs does nothing when the directory already exists; its result is not checked.
        dir.mkdirs();
    }

    private static File file(String key) {
        // "homeData.dat" resolves inside dir, while a key such as "/tmp/x" is used as is.
        return key.startsWith("/") ? new File(key) : new File(dir, key);
    }

    /** 缓存目录，以 "/" 结尾 */
    public static String getCacheDir() {
        // The trailing slash lets callers append a file name directly.
        return dir == null ? "" : dir.getPath() + "/";
    }

    public static String getDataDir() {
        return getCacheDir();
    }

    public static String getImageDir() {
        return getCacheDir();
    }

    public static String getImageCacheDir() {
        return getCacheDir();
    }

    public static String getImageOptions() {
        return getCacheDir();
    }

    public static String getImageConfig() {
        return getCacheDir();
    }

    public static String getDisplayOptions() {
        return getCacheDir();
    }

    public static String getImageBaseUrl() {
        return getCacheDir();
    }

    public static String getServerUrl() {
        return getCacheDir();
    }

    public static String getToken() {
        return getCacheDir();
    }

    /** 写入；value 为 null 时删除该项 */
    public static synchronized void putCache(String key, Object value) {
        if (StringUtils.isEmpty(key) || dir == null) {
            return;
        }
        File file = file(key);
        if (value == null) {
            // Null removes both the map entry and the file; deleting a missing file simply does
            // nothing.
            memory.remove(file.getPath());
            file.delete();
            return;
        }
        // writeFile clears the map entry, so the put must come after it. The map is updated even
        // if the disk write failed, so reads in this process still see the value.
        writeFile(key, value.toString().getBytes(UTF_8));
        memory.put(file.getPath(), value.toString());
    }

    public static void saveFile(String key, Object value) {
        putCache(key, value);
    }

    public static synchronized void writeFile(String key, byte[] bytes) {
        // Null bytes are ignored rather than truncating the file.
        if (StringUtils.isEmpty(key) || dir == null || bytes == null) {
            return;
        }
        File file = file(key);
        memory.remove(file.getPath());
        try {
            // Creating parents lets keys with subfolders, or absolute keys elsewhere, be written.
            file.getParentFile().mkdirs();
            // try-with-resources closes the stream even when write throws. The IOException is only
            // logged, so callers get no failure signal.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            LogUtils.error("cache write " + key + ": " + e);
        }
    }

    /** 读出字符串；没有时返回 null */
    public static synchronized String read(String key) {
        if (StringUtils.isEmpty(key) || dir == null) {
            return null;
        }
        File file = file(key);
        // A map hit is returned without touching the file, so changes made to the file by other
        // means are not seen until clear or a write through this class.
        String value = memory.get(file.getPath());
        if (value == null && file.exists()) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        bytes.write(buf, 0, n);
                    }
                }
                // Decoded as UTF-8 to match putCache's encoding; the whole file is read into
                // memory.
                value = new String(bytes.toByteArray(), UTF_8);
                // Only successful reads are kept; a missing file returns null and is checked again
                // on the next call.
                memory.put(file.getPath(), value);
            } catch (IOException e) {
                LogUtils.error("cache read " + key + ": " + e);
            }
        }
        return value;
    }

    public static String readCache(String key) {
        return read(key);
    }

    public static String getCache(String key) {
        return read(key);
    }

    public static String getString(String key) {
        return read(key);
    }

    public static String getValue(String key) {
        return read(key);
    }

    public static String getData(String key) {
        return read(key);
    }

    public static String getAreaData(String key) {
        return read(key);
    }

    public static String getCheckData(String key) {
        return read(key);
    }

    public static String getReportData(String key) {
        return read(key);
    }

    public static String getVisitPatients(String key) {
        return read(key);
    }

    public static String getVisitPatientDetails(String key) {
        return read(key);
    }

    public static String loadJson(String key) {
        return read(key);
    }

    /** 读出 JSON 对象；没有或无法解析时返回 null */
    public static JSONObject readJson(String key) {
        return JsonUtils.parse(read(key));
    }

    public static JSONObject readFile(String key) {
        return readJson(key);
    }

    public static JSONObject readJsonFile(String key) {
        return readJson(key);
    }

    public static JSONObject getJson(String key) {
        return readJson(key);
    }

    public static JSONObject getJSONObject(String key) {
        return readJson(key);
    }

    public static JSONObject getJsonObject(String key) {
        return readJson(key);
    }

    /** 以 key 保存 JSON 对象 */
    public static void put(JSONObject json, String key) {
        // Stored as json.toString(), the compact JSON text; a null json deletes the entry.
        putCache(key, json);
    }

    public static void save(JSONObject json, String key) {
        put(json, key);
    }

    public static void saveJson(JSONObject json, String key) {
        put(json, key);
    }

    public static void saveObject(JSONObject json, String key) {
        put(json, key);
    }

    public static void putJson(JSONObject json, String key) {
        put(json, key);
    }

    public static void putJSONObject(JSONObject json, String key) {
        put(json, key);
    }

    public static void putObject(JSONObject json, String key) {
        put(json, key);
    }

    public static void write(JSONObject json, String key) {
        put(json, key);
    }

    public static void saveSubmitData(JSONObject json, String key) {
        put(json, key);
    }

    public static void saveDoctorInfo(JSONObject json, String key) {
        put(json, key);
    }

    public static void parseDepts(JSONObject json, String key) {
        put(json, key);
    }

    public static void parseDoctors(JSONObject json, String key) {
        put(json, key);
    }

    public static void cacheFloors(JSONObject json, String key) {
        put(json, key);
    }

    public static void cacheIntro(JSONObject json, String key) {
        put(json, key);
    }

    /** 首页资料 */
    public static void cacheData(JSONObject json) {
        // These helpers use fixed file names inside dir, so they share entries with any caller
        // using the same names as keys.
        put(json, HOME_DATA);
    }

    public static JSONObject getHomeData() {
        return readJson(HOME_DATA);
    }

    /** 健康资讯列表，与 healthList.dat 同一项 */
    public static JSONObject getHealthData() {
        return readJson(HEALTH_DATA);
    }

    /** 专家搜索结果 */
    public static void saveDoctorData(JSONObject json) {
        put(json, SEARCH_DOCTOR);
    }

    public static String getSpecialDoctorData() {
        return read(SEARCH_DOCTOR);
    }

    public static String readSearchCache() {
        return read(SEARCH_DOCTOR);
    }

    /** 缓存所属的登录用户 */
    public static String getUser() {
        // Read from AppPrefs rather than a cache file, defaulting to ""; UserSession.setUser with
        // save true writes the same PSN_ID.
        return AppPrefs.getString(AppPrefs.PSN_ID, "");
    }

    /** 缓存所属的医院 */
    public static String getHospital() {
        return AppPrefs.getString(AppPrefs.HOS_ID, "");
    }

    /** 删除全部缓存 */
    public static synchronized void clear() {
        // The map is emptied first, then only direct children of dir are deleted; files written
        // through absolute keys outside dir are untouched.
        memory.clear();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
