package com.taldanor.yyxxk.service;

import com.google.gson.JsonElement;

/** A server reply: code 1 success, -1 the user must log in, anything else a failure with msg. */
public class ViewResult {
    public static final int SUCCESS = 1;
    public static final int NEED_LOGIN = -1;
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
