/*
 * Supplies feature flags and service addresses from key-value properties. init loads the bundled
 * asset into shipped. Each later get checks the cloud2.config system property; when its value
 * differs from the last one seen, settings is rebuilt as a copy of shipped with the named file's
 * entries laid over it. Entry points that touch this state are synchronized on the class, so a
 * rebuild and a read never interleave. Many public methods are aliases reading the same key.
 */
package com.drarodor.cloud2.config;

import android.content.Context;

import com.drarodor.cloud2.common.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 版本开关和服务地址。读取随应用发布的 assets/app_config.properties；
 * 系统属性 cloud2.config 指定的文件中的值覆盖它（属性值变化时重新读取）。
 */
public class AppConfig {
    /** 指定覆盖设置文件的系统属性 */
    public static final String CONFIG_PROPERTY = "cloud2.config";
    private static final String ASSET = "app_config.properties";
    /**
     * Filled only by init and never replaced, so settings may point at it directly.
     */
    private static final Properties shipped = new Properties();
    /**
     * Either shipped itself, or a merged copy built for the current overlay path.
     */
    private static Properties settings = shipped;
    /**
     * The system property value that settings was last built from; null means no overlay has been
     * applied.
     */
    private static String overlayPath;

    /** 由 RCApplication 启动时调用 */
    public static synchronized void init(Context context) {
        // Clearing first means a repeated init drops keys that were removed from the asset.
        shipped.clear();
        try {
            // A missing asset is only logged. shipped then stays empty, and every get returns ""
            // unless an overlay supplies the key.
            load(shipped, context.getAssets().open(ASSET));
        } catch (IOException e) {
            LogUtils.error("no " + ASSET + ": " + e);
        }
        // Resetting overlayPath makes the next get rebuild whenever the property is set.
        overlayPath = null;
        settings = shipped;
    }

    private static void load(Properties into, InputStream in) throws IOException {
        try {
            // Reading through a UTF-8 reader, instead of Properties.load(InputStream), which
            // assumes ISO-8859-1, keeps non-ASCII values such as Chinese text intact.
            into.load(new InputStreamReader(in, "UTF-8"));
        } finally {
            // Closing in finally releases the stream even when parsing throws.
            in.close();
        }
    }

    /** 设置项的值，没有时为 "" */
    public static synchronized String get(String key) {
        String path = System.getProperty(CONFIG_PROPERTY);
        // Rebuilds when the property appears, disappears or names another file. With the property
        // removed while overlayPath is "/a", settings becomes a plain copy of shipped. With both
        // equal to "/a", nothing is reread.
        if (path == null ? overlayPath != null : !path.equals(overlayPath)) {
            overlayPath = path;
            settings = new Properties();
            // shipped is copied first, so overlay entries override bundled ones and keys absent
            // from the file keep their bundled value.
            settings.putAll(shipped);
            if (path != null) {
                try {
                    // If this read fails, settings holds bundled values only. overlayPath is
                    // already updated, so the file is not retried until the property changes.
                    load(settings, new FileInputStream(path));
                } catch (IOException e) {
                    LogUtils.error("cannot read " + path + ": " + e);
                }
            }
        }
        // Missing keys yield "", and trimming keeps trailing spaces in a file from breaking exact
        // comparisons.
        return settings.getProperty(key, "").trim();
    }

    private static boolean flag(String key) {
        // Only the exact text "true" enables a flag; "TRUE" or "1" count as off.
        return "true".equals(get(key));
    }

    /** 区域版（type 为 3） */
    public static boolean isAreaVersion() {
        return "3".equals(get("type"));
    }

    public static boolean isMultiArea() {
        return isAreaVersion();
    }

    public static boolean isMultiRegion() {
        return isAreaVersion();
    }

    public static boolean isAreaMode() {
        return isAreaVersion();
    }

    public static boolean isAreaHospital() {
        return isAreaVersion();
    }

    public static boolean isMultiHospital() {
        return isAreaVersion();
    }

    public static boolean isShowHospitalName() {
        return isAreaVersion();
    }

    public static boolean isSettlementListEnabled() {
        return isAreaVersion();
    }

    /** 单医院版测试模式 */
    public static boolean isTestMode() {
        return flag("testMode");
    }

    /** 区域版不分科室 */
    public static boolean isDeptEmpty() {
        return flag("deptEmpty");
    }

    public static boolean isJyzd() {
        return isDeptEmpty();
    }

    public static boolean isJyzdArea() {
        return isDeptEmpty();
    }

    /** 只展示医院信息 */
    public static boolean isInfoOnlyHospital() {
        return flag("infoOnly");
    }

    public static boolean isQueueCallHidden() {
        return isInfoOnlyHospital();
    }

    public static boolean isTokenEmpty() {
        return isInfoOnlyHospital();
    }

    /** 关闭排队叫号 */
    public static boolean isQueueCallClosed() {
        return flag("queueCallClosed");
    }

    public static boolean isCallNumberUnsupported() {
        return isQueueCallClosed();
    }

    public static boolean isAreaEmpty() {
        return isQueueCallClosed();
    }

    public static boolean isSessionEmpty() {
        return isQueueCallClosed();
    }

    public static boolean isPhoneEmpty() {
        return flag("phoneEmpty");
    }

    public static boolean isSignEmpty() {
        return flag("signEmpty");
    }

    public static boolean isCustomRegisterTip() {
        return flag("customRegisterTip");
    }

    public static boolean isCollectForced() {
        return flag("collectForced");
    }

    public static boolean isQueueHintEnabled() {
        return flag("queueHint");
    }

    public static boolean shouldResetHospital() {
        return flag("resetHospital");
    }

    public static boolean queryBySchemeId() {
        return flag("queryBySchemeId");
    }

    public static boolean useExtendAsSchemeId() {
        return flag("extendAsSchemeId");
    }

    /** 后台服务地址，如 http://127.0.0.1:8080 */
    public static String getServerAddress() {
        return get("serverAddress");
    }

    public static String getServiceUrl() {
        return getServerAddress();
    }

    public static String getUpdatePath() {
        return getServerAddress();
    }

    public static String getAppCode() {
        return getServerAddress();
    }

    public static String getUpdateChannel() {
        return getServerAddress();
    }

    /** 网页地址 */
    public static String getBaseUrl() {
        return get("baseUrl");
    }

    public static String getTriageUrl() {
        return get("triageUrl");
    }

    /** 住院费用清单网页地址（身份证号接在末尾） */
    public static String getFeeListUrl() {
        return get("feeListUrl");
    }

    /** 地图接口地址 */
    public static String getMapApiUrl() {
        return get("mapApiUrl");
    }
}
