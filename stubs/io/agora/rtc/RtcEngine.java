package io.agora.rtc;

import android.content.Context;

/** Plain stand-in for the Agora RTC engine (not served): holds its key and handler, streams nothing. */
public class RtcEngine {
    final String vendorKey;
    final IRtcEngineEventHandler handler;

    private RtcEngine(String vendorKey, IRtcEngineEventHandler handler) {
        this.vendorKey = vendorKey;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String vendorKey, IRtcEngineEventHandler handler) {
        return new RtcEngine(vendorKey, handler);
    }

    public int enableNetworkTest() {
        return 0;
    }
}
