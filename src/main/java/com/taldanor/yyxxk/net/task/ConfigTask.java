/*
 * Posts the common parameters to the config path and stores the reply's isShow flag in F.ISSHOW.
 */
package com.taldanor.yyxxk.net.task;

import com.taldanor.yyxxk.F;
import com.taldanor.yyxxk.service.BaseService;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.MainUnLoginActivity;

/** Asks the server's configuration and sets F.ISSHOW from it. */
public class ConfigTask extends AiaiBaseTask {
    private final MainUnLoginActivity activity;

    public ConfigTask(MainUnLoginActivity activity) {
        this.activity = activity;
    }

    public void request(int none) {
        putParam(BaseService.commonParam());
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.CONFIG;
    }

    @Override
    public void doSuccess(ViewResult result) {
        // The data must be an object with a boolean isShow; otherwise the exception goes to the
        // empty base doFail and F.ISSHOW keeps its earlier value.
        F.ISSHOW = result.getData().getAsJsonObject().get("isShow").getAsBoolean();
    }
}
