/*
 * Checks the build manufacturer for zte after lowercasing it; String.valueOf turns a null
 * manufacturer into "null".
 */
package com.taldanor.yyxxk.recorder.camera.util;

import android.os.Build;

public class DeviceUtils {
    public static boolean isZte() {
        return String.valueOf(Build.MANUFACTURER).toLowerCase().contains("zte");
    }
}
