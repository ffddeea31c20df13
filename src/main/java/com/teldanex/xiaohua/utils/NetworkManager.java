/*
 * Keeps one shared instance that holds the application context and reports whether the system sees
 * an active, connected network.
 */
package com.teldanex.xiaohua.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {
    private static NetworkManager instance;
    private Context context;

    private NetworkManager(Context context) {
        // Storing the application context, not the caller's, keeps an Activity from living as long
        // as the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context argument
     * matters only on that first call.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    /**
     * 是否有可用的网络连接
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means no connection at all, as in airplane mode.
        return info != null && info.isConnected();
    }
}
