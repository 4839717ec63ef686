/*
 * Walks an XML stream with a pull parser. It takes a scale factor from the root element and turns
 * each element named tileTag into a tile view with pixel size and margins. Each tile carries its
 * name, code, isOpen and url as view tags, an optional background color, an optional icon loaded
 * through ImageLoader, and a centered name label. Any exception stops the walk, and the tiles
 * built so far are returned.
 */
package com.drarodor.cloud2.layout;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析后台下发的首页功能布局（XML），每个功能块生成一个按坐标放进 RelativeLayout 的 RelativeLayout。
 * 根元素的 width 为设计宽度，按屏幕宽度等比缩放；功能块元素的属性：
 * x、y、width、height（设计单位），name、code、isOpen、url，icon（图标地址），background（颜色）。
 */
public class LayoutParser {

    public static List<RelativeLayout> parse(InputStream in, Activity activity, String tileTag, int widthPx) {
        List<RelativeLayout> tiles = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // The root is the first start tag, so every tile is built with the root's scale rather
            // than this default.
            float scale = 1;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Depth 1 is the root element, which is never treated as a tile. For example, a
                // root width of 720 on a 1080-pixel screen gives scale 1.5; a missing, bad or
                // non-positive width keeps 1.
                if (parser.getDepth() == 1) {
                    float designWidth = number(parser, "width");
                    scale = designWidth > 0 ? widthPx / designWidth : 1;
                } else if (tileTag.equals(parser.getName())) {
                    tiles.add(tile(parser, activity, scale));
                }
            }
        } catch (Exception e) {
            LogUtils.error("home layout: " + e);
        }
        return tiles;
    }

    /**
     * Missing or malformed numbers become 0, so a tile without a width gets zero size instead of
     * aborting the parse.
     */
    private static float number(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }

    private static RelativeLayout tile(XmlPullParser parser, Activity activity, float scale) {
        RelativeLayout tile = new RelativeLayout(activity);
        // Design units are multiplied by scale and rounded: at scale 1.5, width 100 becomes 150 px
        // and x 33 becomes round(49.5) = 50.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.round(number(parser, "width") * scale), Math.round(number(parser, "height") * scale));
        params.leftMargin = Math.round(number(parser, "x") * scale);
        params.topMargin = Math.round(number(parser, "y") * scale);
        tile.setLayoutParams(params);
        String background = text(parser, "background");
        // An empty value keeps the default background; an unparseable color is logged and the tile
        // is still built.
        if (background.length() > 0) {
            try {
                tile.setBackgroundColor(Color.parseColor(background));
            } catch (IllegalArgumentException e) {
                LogUtils.error("home layout background: " + e);
            }
        }
        String name = text(parser, "name");
        // Metadata is stored under resource ids and is always a non-null string, "" when the
        // attribute is absent.
        tile.setTag(R.id.tag_main_function_name, name);
        tile.setTag(R.id.tag_main_function_code, text(parser, "code"));
        tile.setTag(R.id.tag_main_function_isOpen, text(parser, "isOpen"));
        tile.setTag(R.id.tag_main_function_url, text(parser, "url"));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Icon and name stack in a wrap-content column centered in the tile.
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tile.addView(content, contentParams);
        String icon = text(parser, "icon");
        if (icon.length() > 0) {
            ImageView iconView = new ImageView(activity);
            // The icon side is half the tile's smaller side, so a 150x90 tile gets a 45-pixel
            // icon.
            int size = Math.round(Math.min(params.width, params.height) / 2f);
            content.addView(iconView, new LinearLayout.LayoutParams(size, size));
            // The cache directory comes from DataCache and is "" before DataCache.init has run.
            ImageLoader.display(iconView, icon, DataCache.getCacheDir(), 0);
        }
        TextView nameView = new TextView(activity);
        nameView.setText(name);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setGravity(Gravity.CENTER);
        content.addView(nameView);
        return tile;
    }
}
