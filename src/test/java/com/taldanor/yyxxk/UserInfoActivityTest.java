/*
 * Drives the profile screen UserInfo_M_to_W_Activity under Robolectric and checks what it shows
 * and does for the target user passed in the tUserId and isAVing extras. Each test goes through
 * open, which keeps an existing F.user, sets F.ISSHOW, builds and sets up a fresh activity, and
 * waits until the user id text is filled or a toast appears. The text, visibility and dialogText
 * helpers then read views of the latest activity or dialog. Follow counts seen on a later open
 * reflect taps made earlier in the same test.
 */
package com.taldanor.yyxxk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.taldanor.yyxxk.model.user.UserModel;
import com.taldanor.yyxxk.ui.activity.Calling_Man_Activity;
import com.taldanor.yyxxk.ui.activity.LoginActivity;
import com.taldanor.yyxxk.ui.activity.UserInfo_M_to_W_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserInfoActivityTest extends AppTestBase {
    /**
     * Replaced by every open and by the direct build in fieldsFollowTheUserAndTheCall; the helpers
     * always read this latest instance.
     */
    UserInfo_M_to_W_Activity activity;

    UserInfo_M_to_W_Activity open(long tUserId, boolean isAVing) throws Exception {
        // Keeps a user the test set before opening, as the coin and login tests do; otherwise
        // user(1001, 100) is used.
        if (F.user == null) F.user = user(1001, 100);
        F.ISSHOW = true;
        activity = Robolectric.buildActivity(UserInfo_M_to_W_Activity.class, new Intent()
                .putExtra("tUserId", tUserId).putExtra("isAVing", isAVing)).setup().get();
        // Loading is asynchronous; waiting for either the id text or a toast lets refusals such as
        // tUserId 9999 end the wait too.
        await(() -> text(R.id.text_user_id).length() > 0 || ShadowToast.getLatestToast() != null);
        return activity;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * ShadowDialog.getLatestDialog gives null when no dialog has been shown, so calling this then
     * throws.
     */
    String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    @Test
    public void showsTheServersProfile() throws Exception {
        open(2001, false);
        assertEquals("小雨", text(R.id.text_user_nick));
        // The age part is matched as any digits rather than one fixed number.
        assertTrue(text(R.id.text_user_intro).matches("\\d+岁 165cm 三围 86-60-88"));
        assertEquals("12", text(R.id.text_fans));
        assertEquals("10金币/分钟", text(R.id.text_cost));
        assertEquals(4.5f, ((android.widget.RatingBar) activity.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(View.VISIBLE, visibility(R.id.text_auth));
        assertEquals("关注", text(R.id.text_atten));
        assertEquals(View.VISIBLE, visibility(R.id.layout_bottom));
        assertEquals(View.VISIBLE, visibility(R.id.layout_av));
        assertEquals(View.VISIBLE, visibility(R.id.layout_star));
    }

    @Test
    public void fieldsFollowTheUserAndTheCall() throws Exception {
        // With isAVing true, the price, chat and call entries are hidden for 2003.
        open(2003, true);
        assertEquals(View.GONE, visibility(R.id.text_cost));
        assertEquals(View.GONE, visibility(R.id.layout_chat));
        assertEquals(View.GONE, visibility(R.id.layout_av));
        open(2002, false);
        assertEquals(View.GONE, visibility(R.id.text_auth));
        // Calling initData(null) again must leave the nick of 2002 on screen.
        activity.initData(null);
        assertEquals("晓月", text(R.id.text_user_nick));
        // A tUserId equal to the first argument given to user() above hides the bottom bar.
        open(1001, false);
        assertEquals(View.GONE, visibility(R.id.layout_bottom));
        F.ISSHOW = false;
        // Built with no extras after F.ISSHOW is cleared, so the price and rating rows must be
        // hidden.
        activity = Robolectric.buildActivity(UserInfo_M_to_W_Activity.class).setup().get();
        assertEquals(View.GONE, visibility(R.id.layout_price));
        assertEquals(View.GONE, visibility(R.id.layout_star));
    }

    @Test
    public void followTogglesTheLabelAndTheServersCount() throws Exception {
        // Marks 2002 as not followed so the first tap follows.
        F.attenMap.put(2002L, false);
        open(2002, false);
        click(activity.findViewById(R.id.layout_atten));
        await(() -> text(R.id.text_atten).equals("已关注"));
        assertEquals(true, F.attenMap.get(2002L));
        open(2002, false);
        // A fresh open reads the count again; 31 reflects the follow made by the first tap.
        assertEquals("31", text(R.id.text_fans));
        assertEquals("已关注", text(R.id.text_atten));
        click(activity.findViewById(R.id.layout_atten));
        await(() -> text(R.id.text_atten).equals("关注"));
        open(2001, false);
        click(activity.findViewById(R.id.layout_atten));
        await(() -> text(R.id.text_atten).equals("已关注"));
        // Tapping for 2001, which had no entry, leaves F.attenMap without a key for it.
        assertFalse(F.attenMap.containsKey(2001L));
        click(activity.findViewById(R.id.layout_atten));
        await(() -> text(R.id.text_atten).equals("关注"));
    }

    @Test
    public void videoCallNeedsCoinsAndNetwork() throws Exception {
        // With 10 as the second argument, the call to 2001, priced 10 per minute, starts, while
        // the same balance is refused for 2002 below.
        F.user = user(1001, 10);
        open(2001, false);
        click(activity.findViewById(R.id.layout_av));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Calling_Man_Activity.class.getName(), call.getComponent().getClassName());
        // The call screen gets position -1 and the whole target UserModel under the user extra.
        assertEquals(-1, call.getIntExtra("position", 0));
        assertEquals(2001, ((UserModel) call.getSerializableExtra("user")).getUserId());

        // Clearing the active network makes the next tap stop at the no-network toast instead of
        // starting a call.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity.findViewById(R.id.layout_av));
        assertEquals(app.getString(R.string.notify_no_network), ShadowToast.getTextOfLatestToast());

        open(2002, false);
        click(activity.findViewById(R.id.layout_av));
        // No call starts for 2002; the low-coin dialog appears instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("您的金币不足，请先充值", dialogText());
    }

    @Test
    public void starChatAndBackTaps() throws Exception {
        open(2001, false);
        click(activity.findViewById(R.id.layout_star));
        assertTrue(dialogText().startsWith("用户和主播最近五次"));
        click(activity.findViewById(R.id.layout_chat));
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverRefusalsReachTheScreen() throws Exception {
        // 9999 is no known user, so the refusal text arrives as a toast.
        open(9999, false);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // User 5 is unknown to the server, so the reply asks for login and LoginActivity is
        // started from the application context, which the test waits for.
        F.user = user(5, 0);
        open(2001, false);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
