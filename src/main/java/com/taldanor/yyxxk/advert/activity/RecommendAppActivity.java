package com.taldanor.yyxxk.advert.activity;

import com.taldanor.yyxxk.ui.activity.BaseActivity;

/** Opened for the recommending account (user id 3); its own screen is not part of this code. */
public class RecommendAppActivity extends BaseActivity {
}
