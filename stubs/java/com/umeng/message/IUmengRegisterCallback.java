// Stand-in for the Umeng push SDK's IUmengRegisterCallback (com.umeng.message, a push service that cannot run here):
// the answer to PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
