/*
 * Decides whether the stored session has expired by comparing the time since the stored connection
 * time against the stored timeout, and by checking that a token exists.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

public class SessionUtil {

    /**
     * 检查session是否过期
     */
    public static boolean isSessionExpired() {
        String connTimeOut = AppPrefs.getString("timeout", "");
        String connTime = AppPrefs.getString("connTime", "");
        // The checks short-circuit, so parseLong only sees non-empty strings. connTime is in
        // milliseconds and timeout is in seconds. For example, timeout "1800" expires the session
        // 1,800,000 ms after connTime. A missing token also counts as expired.
        if (StringUtils.isEmpty(connTimeOut) || StringUtils.isEmpty(connTime)
                || (System.currentTimeMillis() - Long.parseLong(connTime)) > (Long.parseLong(connTimeOut) * 1000L)
                || AppPrefs
                .getString("token", null) == null) {
            return true;
        }
        return false;
    }

}
