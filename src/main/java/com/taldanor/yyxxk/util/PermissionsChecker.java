/*
 * Wraps the application context to test a list of runtime permissions against it.
 */
package com.taldanor.yyxxk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True when any of the permissions is not granted. */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first permission not granted; an empty list returns false.
        for (String permission : permissions)
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return true;
        return false;
    }
}
