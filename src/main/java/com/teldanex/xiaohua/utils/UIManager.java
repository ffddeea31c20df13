/*
 * Handles session problems in the UI and measures whether an EditText can scroll. Both dialog
 * handlers show a one-button message whose confirm action runs exit2Login, which wipes stored
 * login data, closes every activity and opens the login screen.
 */
package com.teldanex.xiaohua.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BaseBean;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.view.activity.LoginActivity;

public class UIManager {
    private Context context;
    private BaseBean baseBean;

    public UIManager(Context context, BaseBean baseBean) {
        this.baseBean = baseBean;
        this.context = context;
    }

    public UIManager(Context context) {
        this.context = context;
    }

    /**
     * 处理token过期问题
     */
    public void handleTokenInvalid() {
        new DialogManager(context).alertMessageOneDialog("你的登录状态已过期，\n请重新登录。", "确认", false, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                exit2Login();
                dialog.dismiss();
            }
        });
    }

    /**
     * 处理账号在其他设备登录问题
     */
    public void handleLoginOnOtherDevice() {
        new DialogManager(context).alertMessageOneDialog("你的账号已在其他手机设备上登录，\n请重新登录。", "确认", false, new DialogManager.MessageDialogcOneCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                exit2Login();
                dialog.dismiss();
            }
        });
    }

    /**
     * 处理网络错误问题
     */
    public void handleNetNotWell() {

    }

    /**
     * 退出到登录界面
     */
    public void exit2Login() {
        // Runs before the activity stack is closed, so the stored session is gone by the time
        // LoginActivity starts.
        Repository.clearLoginInfo();
        BaseApplication.getApp().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Zero means the content exactly fills the visible area.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 500 high in a 200 view gives 300; at scrollY 0, 0 < 299 is true, and
        // any scrollY above 0 is true too. Content 100 high in the same view gives -100, and
        // scrollY 0 fails both tests, so it returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
