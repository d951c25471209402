package com.igexin.sdk;

import android.content.Context;

/** Plain stand-in for the Getui push SDK (not served): no push service is reached. */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return true;
    }
}
