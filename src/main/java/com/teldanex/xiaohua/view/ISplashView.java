/*
 * Splash screen contract: a back action and jumps to the frame or login screen.
 */
package com.teldanex.xiaohua.view;

public interface ISplashView {
    void showBack();

    void jumpToFrameActivity();

    void jumpToLoginActivity();

}
