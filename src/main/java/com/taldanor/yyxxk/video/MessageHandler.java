package com.taldanor.yyxxk.video;

import com.taldanor.yyxxk.ui.activity.BaseActivity;

import io.agora.rtc.IRtcEngineEventHandler;

/** The RTC engine's event handler; events go to the activity it holds. */
public class MessageHandler extends IRtcEngineEventHandler {
    private BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }
}
