/*
 * A caller starts it through startActivityForResult with the permissions to check. On resume it
 * either finishes at once with PERMISSIONS_GRANTED or asks the system for them. The system's
 * answer then picks the result code.
 */
package com.taldanor.yyxxk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.taldanor.yyxxk.util.PermissionsChecker;

/** Asks for the permissions it is given; result 0 when all are granted, 1 when any is refused. */
public class PermissionsActivity extends BaseActivity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    /**
     * The system dialog pauses this screen, and onResume runs again when it closes; clearing the
     * flag before asking keeps that second onResume from asking again.
     */
    private boolean isRequireCheck = true;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        activity.startActivityForResult(new Intent(activity, PermissionsActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions), requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isRequireCheck) return;
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            isRequireCheck = false;
            requestPermissions(permissions, 0);
        } else {
            finishWith(PERMISSIONS_GRANTED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single refusal gives PERMISSIONS_DENIED; an empty grantResults skips the loop and
        // gives PERMISSIONS_GRANTED.
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED) {
                finishWith(PERMISSIONS_DENIED);
                return;
            }
        finishWith(PERMISSIONS_GRANTED);
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
