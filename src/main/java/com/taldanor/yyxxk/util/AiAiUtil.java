package com.taldanor.yyxxk.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanor.yyxxk.BuildConfig;
import com.taldanor.yyxxk.R;

public class AiAiUtil {
    public static final int SEX_MAN = 1;

    /** Shows the text only in a debug build. */
    public static void showDebugToast(Context context, String text) {
        if (BuildConfig.DEBUG)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The star level as rating-bar stars, 0 to 5. */
    public static float getGirlRating(double starLevel) {
        return (float) Math.max(0, Math.min(5, starLevel));
    }

    /** Colours the sex badge, shows the sex icon and the whole years of age. */
    public static void setUserSexAndAge(LinearLayout layout, TextView textAge, ImageView imageSex, String birth, int sex) {
        layout.setBackgroundResource(sex == SEX_MAN ? R.color.sex_man : R.color.sex_woman);
        imageSex.setImageResource(sex == SEX_MAN ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        textAge.setText(String.valueOf((int) DateUtil.birth2Age(birth)));
    }

    public static int getHeadDefaultCirclePhoto(int sex) {
        return sex == SEX_MAN ? R.drawable.photo_default_man : R.drawable.photo_default;
    }
}
