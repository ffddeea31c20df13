// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here): WeChat's
// answer to a request; errCode is one of ErrCode.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
