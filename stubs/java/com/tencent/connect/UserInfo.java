// Stand-in for the QQ SDK's UserInfo (com.tencent.connect, QQ sign-in/share, no QQ app here): the signed-in user's
// QQ profile. With no QQ server it answers from the profile the sign-in answer carried (see Tencent).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers onComplete with a JSONObject of "ret" 0 and the profile's "nickname", "figureurl_qq_2", "gender". */
    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid() || token.getProfile() == null) {
            listener.onError(new UiError(100030, "no signed-in QQ user", token.getOpenId()));
            return;
        }
        try {
            JSONObject info = new JSONObject(token.getProfile(), new String[]{"nickname", "figureurl_qq_2", "gender"});
            info.put("ret", 0);
            listener.onComplete(info);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad profile", e.getMessage()));
        }
    }
}
