package com.xsj.crasheye;

import android.content.Context;

/** Plain stand-in for the Crasheye crash reporter (not served): reports nothing. */
public class Crasheye {
    public static void initWithNativeHandle(Context context, String appKey) {
    }
}
