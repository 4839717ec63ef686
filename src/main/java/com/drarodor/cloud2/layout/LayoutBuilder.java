/*
 * A single entry point that hands its arguments unchanged to LayoutParser.parse and returns that
 * list of positioned tiles.
 */
package com.drarodor.cloud2.layout;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.util.List;

/**
 * 首页功能布局，与 LayoutParser.parse 相同
 */
public class LayoutBuilder {

    public static List<RelativeLayout> build(InputStream in, Activity activity, String tileTag, int widthPx) {
        return LayoutParser.parse(in, activity, tileTag, widthPx);
    }
}
