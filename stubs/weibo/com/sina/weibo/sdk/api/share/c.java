/* Stand-in for the (obfuscated) Weibo SDK share response class com.sina.weibo.sdk.api.share.c. */
package com.sina.weibo.sdk.api.share;

public class c {
}
