// Stand-in for the WeChat SDK's IWXAPI implementation (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here).
// This device has no WeChat app: sendReq reaches nobody and returns false, as the SDK does where WeChat is missing.
// WeChat answers by starting the app's wxapi.WXEntryActivity with an Intent, which handleIntent reads; a test builds
// such an Intent with these extras:
//   "_wxapi_command_type"         int     1 (ConstantsAPI.COMMAND_SENDAUTH): the answer to a sign-in request
//   "_wxapi_baseresp_errcode"     int     0 ok, -2 cancelled, -4 denied
//   "_wxapi_baseresp_errstr"      String  optional error text
//   "_wxapi_baseresp_transaction" String  optional, the request's transaction
//   "_wxapi_sendauth_resp_token"  String  the authorization code (SendAuth.Resp.code)
//   "_wxapi_sendauth_resp_state"  String  the request's state, handed back (SendAuth.Resp.state)
// handleIntent then calls the handler's onResp with a SendAuth.Resp; an Intent of any other command type, or none,
// is not WeChat's answer and is left alone (returns false).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

class WXApiImpl implements IWXAPI {
    private String appId;

    WXApiImpl(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Log.w("WXApi", "WeChat is not installed: request type " + req.getType() + " of app " + appId + " not sent");
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
        resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
        resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
        resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
        resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
        handler.onResp(resp);
        return true;
    }
}
