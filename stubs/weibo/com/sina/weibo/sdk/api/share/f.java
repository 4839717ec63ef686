/* Stand-in for the (obfuscated) Weibo SDK holder com.sina.weibo.sdk.api.share.f: its nested b receives share responses. */
package com.sina.weibo.sdk.api.share;

public class f {

    public interface b {
        void a(c response);
    }
}
