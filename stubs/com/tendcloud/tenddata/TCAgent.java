package com.tendcloud.tenddata;

import android.content.Context;

/** Plain stand-in for the TalkingData analytics SDK (not served): sends nothing. */
public class TCAgent {
    public static void init(Context context) {
    }
}
