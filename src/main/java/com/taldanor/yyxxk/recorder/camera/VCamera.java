/*
 * Holds static recorder settings; initialize creates the cache folder named by setVideoCachePath,
 * which has to be called first.
 */
package com.taldanor.yyxxk.recorder.camera;

import android.content.Context;
import android.util.Log;

import java.io.File;

/** The recorder's settings: where videos are cached. */
public class VCamera {
    private static String videoCachePath;
    private static boolean debugMode;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Makes the cache folder. */
    public static void initialize(Context context) {
        File folder = new File(videoCachePath);
        // mkdirs returns false when the folder already exists, so isDirectory tells that case
        // apart; the warning is logged only in debug mode.
        if (!folder.mkdirs() && !folder.isDirectory() && debugMode)
            Log.w("VCamera", "cannot make " + folder);
    }
}
