/* Stand-in for the Baidu map SDK 2.x BMapManager: the map engine handle; the stand-in map needs no engine. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    /** The key is not checked: there is no map service to check it against. */
    public boolean init(String key, Object listener) {
        return true;
    }

    public void destroy() {
    }
}
