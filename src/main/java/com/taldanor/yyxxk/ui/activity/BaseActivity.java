/*
 * Each screen built on this class registers itself in a shared list on create, removes itself on
 * destroy, and reports itself to the application as current on resume. The list lets code find a
 * live screen by class or finish them all. Each screen also offers a short toast and a recharge
 * dialog.
 */
package com.taldanor.yyxxk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.taldanor.yyxxk.AiAiApplication;
import com.taldanor.yyxxk.widget.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.List;

/** Base of every screen: keeps the live activities and reports the current one to the application. */
public class BaseActivity extends Activity {
    private static final List<BaseActivity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AiAiApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    /**
     * Matches the exact class, not subclasses, and returns the earliest created match, or null
     * when none is alive.
     */
    public static BaseActivity getActivity(Class<? extends BaseActivity> cls) {
        for (BaseActivity activity : activities)
            if (activity.getClass() == cls) return activity;
        return null;
    }

    public static void clearAll() {
        // Finishing runs onDestroy later, so the loop walks a copy and the list is cleared at once
        // rather than waiting for each removal.
        for (BaseActivity activity : new ArrayList<>(activities))
            activity.finish();
        activities.clear();
    }

    public void showCustomToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showRechargeDialog() {
        new NormalDialog(this).builder().setMsgCenter().setMsg("您的金币不足，请先充值", false)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
