/*
 * Posts only the common parameters to the banner path and passes the parsed list to the home
 * screen's setBanners. Failures fall to the base doFail, which does nothing, so the banners stay
 * as they were.
 */
package com.taldanor.yyxxk.net.task;

import com.google.gson.reflect.TypeToken;
import com.taldanor.yyxxk.model.main.BannerModel;
import com.taldanor.yyxxk.service.BaseService;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.MainUnLoginActivity;
import com.taldanor.yyxxk.util.JsonUtil;

import java.util.List;

/** Asks the banners and hands them to the home screen. */
public class BannerTask extends AiaiBaseTask {
    private final MainUnLoginActivity activity;

    public BannerTask(MainUnLoginActivity activity) {
        this.activity = activity;
    }

    public void request(int none) {
        putParam(BaseService.commonParam());
        request(false);
    }

    @Override
    public String getUrl() {
        return BaseService.BANNER;
    }

    @Override
    public void doSuccess(ViewResult result) {
        // The anonymous TypeToken keeps the element type, so Gson builds BannerModel objects
        // rather than maps.
        List<BannerModel> banners = JsonUtil.Json2T(result.getData().toString(), new TypeToken<List<BannerModel>>() {
        }.getType());
        activity.setBanners(banners);
    }
}
