package com.drarodor.cloud2.util;

/**
 * 纯文本转成可交给 Html.fromHtml 的文字：保留其中的标记，换行变为 &lt;br/&gt;
 */
public class HtmlUtils {

    public static String toHtml(String text) {
        return text == null ? "" : text.replace("\r\n", "\n").replace("\n", "<br/>");
    }
}
