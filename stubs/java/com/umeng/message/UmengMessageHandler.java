// Stand-in for the Umeng push SDK's UmengMessageHandler (com.umeng.message, a push service that cannot run here):
// the app subclasses it to receive custom push messages; the base class leaves them unhandled.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
