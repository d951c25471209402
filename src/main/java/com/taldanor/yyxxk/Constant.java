/*
 * Constants shared across the app, mostly broadcast action strings built by prefixing the package
 * name so they cannot clash with other apps' actions. SENDER_VIDEO_INVITE and SENDER_REFUSE_VIDEO
 * are the two actions that the application's permission-guarded receiver listens for, and ROOM_ID
 * is the intent extra key for AvActivity's room number.
 */
package com.taldanor.yyxxk;

public class Constant {
    public static final int VIDEO_CLOSE = 1000;

    /**
     * Every action below is derived from this value, and AiAiApplication also builds its receiver
     * permission name from it, so changing it changes all of them together.
     */
    public static final String PACKAGE = "com.taldanor.yyxxk";
    public static final String AV_CHAT_SUCCESS = PACKAGE + ".AV_CHAT_SUCCESS";
    public static final String AV_CHAT_GET = PACKAGE + ".AV_CHAT_GET";
    /**
     * These two join the package without a dot, giving com.taldanor.yyxxkCONNECT_SUCC, so senders
     * and receivers must use the constants rather than retyping the strings.
     */
    public static final String CONNECT_SUCC = PACKAGE + "CONNECT_SUCC";
    public static final String CONNECT_FAIL = PACKAGE + "CONNECT_FAIL";
    public static final String NEW_MESSAGE = PACKAGE + ".NEW_MESSAGE";
    public static final String EXTRA_BUNDLE = PACKAGE + ".EXTRA_BUNDLE";
    public static final String NOTIFICATION = PACKAGE + ".NOTIFICATION";
    public static final String NEED_UPDATE_USER_INFO = PACKAGE + ".NEED_UPDATE_USER_INFO";
    public static final String NEED_EVALUATE = PACKAGE + ".NEED_EVALUATE";
    public static final String FINISH_GAME = PACKAGE + ".FINISH_GAME";
    public static final String CREATE_MORRA = PACKAGE + ".CREATE_MORRA";
    public static final String COIN_UNENOUGH = PACKAGE + ".COIN_UNENOUGH";
    public static final String CHANGE_MAIN = PACKAGE + ".CHANGE_MAIN";
    public static final String REFRESH_MAIN_GIRL = PACKAGE + ".REFRESH_MAIN_GIRL";
    public static final String RECHARGE_SUCCESS = PACKAGE + ".RECHARGE_SUCCESS";
    public static final String CHANGE_MAIN_AUTH_BTN = PACKAGE + ".CHANGE_MAIN_AUTH_BTN";
    public static final String WEALTH_REFRESH = PACKAGE + ".WEALTH_REFRESH";

    // 接收对方视频邀请（视频来电）
    public static final String SENDER_VIDEO_INVITE = PACKAGE + ".SENDER_VIDEO_INVITE";

    // 接收对方拒绝视频browcast
    public static final String SENDER_REFUSE_VIDEO = PACKAGE + ".SENDER_REFUSE_VIDEO";

    // 同意视频
    public static final String RECEIVER_AGREE_VIDEO = PACKAGE + ".RECEIVER_AGREE_VIDEO";

    // 拒绝视频
    public static final String RECEIVER_REFUSE_VIDEO = PACKAGE + ".RECEIVER_REFUSE_VIDEO";

    // MORRA结果Browcast
    public static final String MORRA_RESULT = PACKAGE + ".MORRA_RESULT";

    // 退出视频
    public static final String QUIT_VIDEO = PACKAGE + ".QUIT_VIDEO";

    // 传递房间号
    public static final String ROOM_ID = PACKAGE + ".ROOM_ID";
}
