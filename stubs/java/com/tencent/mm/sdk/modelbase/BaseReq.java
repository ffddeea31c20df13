// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here): a request to
// WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
