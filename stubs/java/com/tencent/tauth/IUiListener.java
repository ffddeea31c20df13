// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth, QQ sign-in/share, no QQ app here): the answer to a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
