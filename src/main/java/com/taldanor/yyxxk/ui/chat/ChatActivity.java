package com.taldanor.yyxxk.ui.chat;

import com.taldanor.yyxxk.ui.activity.BaseActivity;

/** The chat screen, opened with extras user and conversation; its own screen is not part of this code. */
public class ChatActivity extends BaseActivity {
}
