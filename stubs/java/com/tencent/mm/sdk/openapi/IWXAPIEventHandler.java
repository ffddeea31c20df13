// Stand-in for the WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here):
// receives what IWXAPI.handleIntent reads from WeChat's Intent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
