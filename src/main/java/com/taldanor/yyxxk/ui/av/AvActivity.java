package com.taldanor.yyxxk.ui.av;

import com.taldanor.yyxxk.ui.activity.BaseActivity;

/** The video room, opened with Constant.ROOM_ID; its own screen is not part of this code. */
public class AvActivity extends BaseActivity {
}
