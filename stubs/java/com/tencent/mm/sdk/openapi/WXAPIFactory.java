// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    /** checkSignature has nothing to check against: there is no WeChat app here. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(appId);
    }
}
