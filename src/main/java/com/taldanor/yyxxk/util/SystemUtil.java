/*
 * Reads the server address setting and checks whether an active network is connected, both through
 * the given Context.
 */
package com.taldanor.yyxxk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldanor.yyxxk.R;

public class SystemUtil {
    /** The app server's address, from the aiai_url setting (res/values/config.xml). */
    public static String AIAI_URL(Context context) {
        return context.getString(R.string.aiai_url);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network counts as disconnected, so having no network at all gives false.
        return info != null && info.isConnected();
    }
}
