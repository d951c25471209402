/*
 * Hands the given context to the chat SDK's init call; nothing else is configured here.
 */
package com.taldanor.yyxxk.huanxin;

import android.content.Context;

import com.easemob.chat.EMChat;

/** Starts the chat SDK. */
public class DemoHXSDKHelper {
    public void onInit(Context context) {
        EMChat.getInstance().init(context);
    }
}
