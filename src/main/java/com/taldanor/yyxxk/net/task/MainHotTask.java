/*
 * Requests one page of hot hosts by page number and size, and passes the parsed list with the
 * caller's requestType to the home screen's setData. On failure it shows the message and still
 * calls setData with null, so the screen gets an answer either way.
 */
package com.taldanor.yyxxk.net.task;

import com.google.gson.reflect.TypeToken;
import com.taldanor.yyxxk.model.main.HotGirlFriendModel;
import com.taldanor.yyxxk.service.BaseService;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.MainUnLoginActivity;
import com.taldanor.yyxxk.util.JsonUtil;

import java.util.List;

/** Asks one page of hot hosts and hands it to the home screen; a failure hands null so the refresh ends. */
public class MainHotTask extends AiaiBaseTask {
    private final MainUnLoginActivity activity;
    /**
     * Not sent to the server; it is handed back unchanged with the result.
     */
    private int requestType;

    public MainHotTask(MainUnLoginActivity activity) {
        this.activity = activity;
    }

    public void request(int pageNo, int pageSize, int requestType) {
        this.requestType = requestType;
        putParam(BaseService.commonParam());
        putParam("pageNo", pageNo);
        putParam("pageSize", pageSize);
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.MAIN_HOT;
    }

    @Override
    public void doSuccess(ViewResult result) {
        List<HotGirlFriendModel> models = JsonUtil.Json2T(result.getData().toString(), new TypeToken<List<HotGirlFriendModel>>() {
        }.getType());
        activity.setData(models, requestType);
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showCustomToast(msg);
        // Example: a timeout gives the exception text as msg, followed by setData(null,
        // requestType).
        activity.setData(null, requestType);
    }
}
