/*
 * Sends the common parameters plus the given version code to the update path. When the reply
 * carries data, a dialog names that data's versionName, with a single button that only closes it.
 */
package com.taldanor.yyxxk.net.task;

import android.view.View;

import com.google.gson.JsonObject;
import com.taldanor.yyxxk.service.BaseService;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.BaseActivity;
import com.taldanor.yyxxk.widget.dialog.NormalDialog;

/** Asks whether a newer version than versionCode exists and names it in a dialog. */
public class UpDateTask extends AiaiBaseTask {
    private final BaseActivity activity;

    public UpDateTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request(int versionCode) {
        putParam(BaseService.commonParam());
        putParam("versionCode", versionCode);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.UPDATE;
    }

    @Override
    public void doSuccess(ViewResult result) {
        // Null or JSON-null data leaves nothing to show. A finishing activity is skipped too,
        // since a dialog cannot be shown on a window being torn down.
        if (result.getData() == null || result.getData().isJsonNull() || activity.isFinishing())
            return;
        JsonObject version = result.getData().getAsJsonObject();
        new NormalDialog(activity).builder().setMsg("发现新版本 " + version.get("versionName").getAsString(), false)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
