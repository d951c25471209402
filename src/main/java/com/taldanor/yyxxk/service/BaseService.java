/*
 * Names the server paths the tasks post to and builds the parameter map that each task sends
 * first.
 */
package com.taldanor.yyxxk.service;

import com.taldanor.yyxxk.F;

import java.util.HashMap;
import java.util.Map;

/** Server paths, relative to F.PROXY_SERVER_URL, and the parameters every request carries. */
public class BaseService {
    public static final String CONFIG = "sys/config";
    public static final String UPDATE = "sys/update";
    public static final String MAIN_HOT = "main/hot";
    public static final String BANNER = "main/banner";
    public static final String USER_INFO = "user/info";
    public static final String ATTEN_USER = "user/atten";
    public static final String HEART_BEAT = "user/heartbeat";

    /**
     * Builds a new map on each call, so one task's parameters never leak into another's.
     */
    public static Map<String, Object> commonParam() {
        Map<String, Object> params = new HashMap<>();
        // Sends 0 as userId when no one is logged in; versionCode is whatever F holds, 0 until it
        // is set.
        params.put("userId", F.user == null ? 0 : F.user.getUserId());
        params.put("versionCode", F.versionCode);
        return params;
    }
}
