/*
 * One shared instance writes values into the private preferences file of F.APPLICATION, keyed by
 * the enum constant's name.
 */
package com.taldanor.yyxxk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldanor.yyxxk.F;

/** Values kept in the app's SharedPreferences, by key name. */
public class PropertiesUtil {
    public enum SpKey {ROOM_ID}

    private static final PropertiesUtil instance = new PropertiesUtil();

    public static PropertiesUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // F.APPLICATION must be set before any call, since the file is looked up anew each time.
        return F.APPLICATION.getSharedPreferences("aiai", Context.MODE_PRIVATE);
    }

    public void setInt(SpKey key, int value) {
        // apply writes to disk in the background, without waiting.
        preferences().edit().putInt(key.name(), value).apply();
    }
}
