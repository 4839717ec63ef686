package com.drarodor.cloud2.common;

/**
 * 列表适配器的公共帮助对象（适配器只持有它）
 */
public class CommonHelper {
}
