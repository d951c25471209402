package com.taldanor.yyxxk;

import android.app.Application;

import com.taldanor.yyxxk.model.user.UserModel;

import java.util.HashMap;
import java.util.Map;

/** App-wide state: the server address, the application, the logged-in user and server flags. */
public class F {
    public static String PROXY_SERVER_URL;
    public static Application APPLICATION;
    public static UserModel user;
    public static int versionCode;
    /** Set by ConfigTask: whether prices, ratings and other users' conversations show. */
    public static boolean ISSHOW;
    /** Follow state of users already looked at, by user id. */
    public static Map<Long, Boolean> attenMap = new HashMap<>();
}
