/*
 * Requests one user's profile by target id and hands it to the profile screen's initData, parsed
 * as a UserWrap holding the user and the follow flag. Failures show the message as a toast.
 */
package com.taldanor.yyxxk.net.task;

import com.taldanor.yyxxk.model.user.UserWrap;
import com.taldanor.yyxxk.service.BaseService;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.UserInfo_M_to_W_Activity;
import com.taldanor.yyxxk.util.JsonUtil;

/** Asks a user's profile, with whether the logged-in user follows them, for the profile screen. */
public class UserInfoTask extends AiaiBaseTask {
    private final UserInfo_M_to_W_Activity activity;

    public UserInfoTask(UserInfo_M_to_W_Activity activity) {
        this.activity = activity;
    }

    public void request(long tUserId) {
        putParam(BaseService.commonParam());
        putParam("tUserId", tUserId);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.USER_INFO;
    }

    @Override
    public void doSuccess(ViewResult result) {
        // A reply whose data lacks user or ext still parses; Gson leaves those fields null for
        // initData to meet.
        activity.initData(JsonUtil.<UserWrap>Json2T(result.getData().toString(), UserWrap.class));
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showCustomToast(msg);
    }
}
