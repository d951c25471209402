package com.taldanor.yyxxk.ui.activity;

/** Opened by other screens; its own screen is not part of this code. */
public class Register_Simple_Activity extends BaseActivity {
}
