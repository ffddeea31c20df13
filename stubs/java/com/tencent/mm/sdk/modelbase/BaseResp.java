// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here): WeChat's
// answer to a request; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
