// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message, a push service that cannot run here): registration
// gives this install a device token (random hex, made once and kept in the stand-in's own SharedPreferences
// "umeng_push_standin"), an exclusive alias per alias type is kept there too, app starts are counted, and deliver()
// hands a push message to the message handler on the main thread, as the push channel would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final SharedPreferences prefs;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void onAppStart() {
        prefs.edit().putInt("app_starts", prefs.getInt("app_starts", 0) + 1)
                .putLong("last_app_start", System.currentTimeMillis()).apply();
    }

    public void register(final IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** Binds this device to the alias, replacing any alias of the same type it had. */
    public void addExclusiveAlias(String alias, String type, final UTrack.ICallBack callback) {
        prefs.edit().putString("alias_" + type, alias).apply();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, "alias set");
            }
        });
    }

    public void deliver(final UMessage msg) {
        final UmengMessageHandler handler = messageHandler;
        post(new Runnable() {
            @Override
            public void run() {
                handler.dealWithCustomMessage(context, msg);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
