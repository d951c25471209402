package com.taldanor.yyxxk.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /** Parses json into the given class or type; null for a null or empty text. */
    public static <T> T Json2T(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
