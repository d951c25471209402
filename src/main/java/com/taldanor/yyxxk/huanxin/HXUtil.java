/*
 * One shared instance whose logoutHX signs the current account out of the chat SDK's chat manager.
 */
package com.taldanor.yyxxk.huanxin;

import android.content.Context;

import com.easemob.chat.EMChatManager;

public class HXUtil {
    private static final HXUtil instance = new HXUtil();

    public static HXUtil getInstance() {
        return instance;
    }

    public void logoutHX(Context context) {
        EMChatManager.getInstance().logout();
    }
}
