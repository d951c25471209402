/*
 * Sends the common parameters with the target user id and the wanted follow state. On success it
 * tells the profile screen which state was applied; on failure it shows the message as a toast.
 */
package com.taldanor.yyxxk.net.task;

import com.taldanor.yyxxk.service.BaseService;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.UserInfo_M_to_W_Activity;

/** Follows or unfollows a user and tells the profile screen once the server has done it. */
public class AttenUserTask extends AiaiBaseTask {
    private final UserInfo_M_to_W_Activity activity;
    private boolean isFollow;

    public AttenUserTask(UserInfo_M_to_W_Activity activity) {
        this.activity = activity;
    }

    public void request(long tUserId, boolean isFollow) {
        // Kept on the task because doSuccess runs later and needs the value that was sent.
        this.isFollow = isFollow;
        putParam(BaseService.commonParam());
        putParam("tUserId", tUserId);
        putParam("isFollow", isFollow);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.ATTEN_USER;
    }

    @Override
    public void doSuccess(ViewResult result) {
        activity.attenActionSuccess(isFollow);
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showCustomToast(msg);
    }
}
