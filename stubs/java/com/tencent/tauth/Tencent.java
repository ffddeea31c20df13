// Stand-in for the QQ SDK's Tencent (com.tencent.tauth, QQ sign-in/share, no QQ app here). login hands the request to
// the QQ app when one is installed (action "com.tencent.tauth.action.LOGIN" in package "com.tencent.mobileqq", extras
// "appid" and "scope", started for result under Constants.REQUEST_LOGIN); none is here, so nothing starts, and QQ's
// answer comes in as that activity result, which the app passes to handleResultData / onActivityResultData.
// The answer's form: an Intent whose String extra "key_response" holds the JSON
//   {"ret":0,"openid":"..","access_token":"..","expires_in":"7776000",
//    "nickname":"..","figureurl_qq_2":"http://..","gender":"男"}
// (a null Intent or one without "key_response" is a cancelled sign-in). The profile keys are kept for
// connect.UserInfo, which answers from them since there is no QQ server to ask.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    /** The sign-in answers received, by open id. */
    private static final Map<String, JSONObject> loginAnswers = new HashMap<>();
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** Returns 0 when the QQ app took the request, -1 when no QQ app is installed. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.tauth.action.LOGIN").setPackage("com.tencent.mobileqq")
                .putExtra("appid", token.getAppId()).putExtra("scope", scope);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return -1;
        }
        activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
        return 0;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return false;
        }
        try {
            JSONObject answer = new JSONObject(response);
            if (answer.has("openid")) {
                synchronized (loginAnswers) {
                    loginAnswers.put(answer.getString("openid"), answer);
                }
            }
            listener.onComplete(answer);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad QQ answer", response));
        }
        return true;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN) {
            return false;
        }
        return handleResultData(resultCode == Activity.RESULT_OK ? data : null, listener);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
        synchronized (loginAnswers) {
            token.setProfile(loginAnswers.get(openId));
        }
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Sharing needs the QQ app, which is not here: the listener is told so. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not installed", "not shared: " + params.getString("targetUrl")));
    }
}
