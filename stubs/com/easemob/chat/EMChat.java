package com.easemob.chat;

import android.content.Context;

/** Stand-in for the Easemob chat SDK's entry point (not served): remembers its settings only. */
public class EMChat {
    private static final EMChat instance = new EMChat();
    boolean autoLogin;
    Context context;

    public static EMChat getInstance() {
        return instance;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
