/* Stand-in for the old WeChat SDK IWXAPIEventHandler: receives requests and answers from WeChat. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
