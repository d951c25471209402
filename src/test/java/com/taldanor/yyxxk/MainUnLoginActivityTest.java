/*
 * Drives the logged-out home screen against the stub server: loading and paging the host list, the
 * update dialog, video playback as the list scrolls or pauses, the login tip, exiting with back,
 * and the permission request. open() builds the activity through setup() and waits for the first
 * page; row() then idles the looper so lookups see laid-out view holders. Refresh status and
 * load-more visibility are read from private fields of the refresh layout.
 */
package com.taldanor.yyxxk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.taldanor.yyxxk.model.main.HotGirlFriendModel;
import com.taldanor.yyxxk.ui.activity.LoginActivity;
import com.taldanor.yyxxk.ui.activity.MainUnLoginActivity;
import com.taldanor.yyxxk.ui.activity.PermissionsActivity;
import com.taldanor.yyxxk.ui.activity.Register_Simple_Activity;
import com.waynell.videolist.widget.TextureVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainUnLoginActivityTest extends AppTestBase {
    ActivityController<MainUnLoginActivity> controller;
    MainUnLoginActivity activity;
    RecyclerView list;

    void open() throws Exception {
        controller = Robolectric.buildActivity(MainUnLoginActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerview_list);
        // The first page comes from the stub server on another thread, so the test polls instead
        // of idling once.
        await(() -> list.getAdapter().getItemCount() > 0);
    }

    View row(int position) {
        idle();
        // Idling first lets pending layout run; a row that is not yet bound gives a null holder
        // and a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    TextureVideoView video(int position) {
        return row(position).findViewById(R.id.video_view);
    }

    String refreshStatus() throws Exception {
        return field(activity.findViewById(R.id.recyclerview_refresh), "mCurrentRefreshStatus").toString();
    }

    @Test
    public void opensWithTheFirstPageOfHosts() throws Exception {
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());
        assertEquals(app.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.title_name)).getText());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("小雨", ((TextView) row(0).findViewById(R.id.text_name)).getText());
        // IDLE means the pull-to-refresh finished after the first load.
        assertEquals("IDLE", refreshStatus());
        assertTrue(F.ISSHOW);
        // No dialog shows while the installed version code is left unchanged.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOlderVersionIsToldOfTheNewOne() throws Exception {
        // Version code 54 is old enough to make the update dialog appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 54;
        open();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本 2.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void pagesDecideTheEmptyTipAndTheLoadMoreView() throws Exception {
        open();
        // An empty first page shows the empty tip but keeps the loaded entries and hides the
        // load-more view.
        activity.setData(new ArrayList<>(), 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_list_none).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(false, field(activity.findViewById(R.id.recyclerview_refresh), "mIsShowLoadingMoreView"));
        // A ten-entry second page turns load-more back on and appends, taking the count from 3 to
        // 13.
        List<HotGirlFriendModel> page = new ArrayList<>(Collections.nCopies(10, new HotGirlFriendModel()));
        activity.setData(page, 2);
        assertEquals(true, field(activity.findViewById(R.id.recyclerview_refresh), "mIsShowLoadingMoreView"));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestStillEndsTheRefresh() throws Exception {
        // An unreachable address makes the request fail; the test waits for the error toast, then
        // checks the refresh is back at IDLE with no entries.
        F.PROXY_SERVER_URL = "http://127.0.0.1:1/";
        controller = Robolectric.buildActivity(MainUnLoginActivity.class).setup();
        activity = controller.get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("IDLE", refreshStatus());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview_list)).getAdapter().getItemCount());
    }

    @Test
    public void theFirstVideoPlaysAndFollowsPauseResumeAndTaps() throws Exception {
        open();
        // Advancing the main looper by a second lets any delayed playback start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(video(0).isPlaying());
        controller.pause();
        assertFalse(video(0).isPlaying());
        controller.resume();
        assertTrue(video(0).isPlaying());

        // Each tap toggles playback and the play button's visibility.
        click(video(0));
        assertFalse(video(0).isPlaying());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.btn_play).getVisibility());
        click(video(0));
        assertTrue(video(0).isPlaying());
        assertEquals(View.GONE, row(0).findViewById(R.id.btn_play).getVisibility());
    }

    @Test
    public void scrollingPlaysTheMostVisibleEntry() throws Exception {
        open();
        // setScrollState is private; the change from dragging to idle is what triggers the
        // most-visible check after scrollBy.
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        // Scrolling by two row heights brings row 2 to the top, so it plays and row 1 does not.
        list.scrollBy(0, 2 * row(0).getHeight());
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(video(2).isPlaying());
        assertFalse(video(1).isPlaying());
    }

    @Test
    public void aBannerTakesTheTopAndTheSecondEntryPlays() throws Exception {
        open();
        // A banner entry is inserted at position 0, making four entries, so the first video moves
        // to position 1.
        activity.getBanner();
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("新人主播推荐", ((TextView) row(0).findViewById(R.id.text_name)).getText());
        activity.startVideo();
        assertTrue(video(1).isPlaying());
    }

    @Test
    public void theVideoButtonShowsTheLoginTip() throws Exception {
        open();
        View tip = activity.findViewById(R.id.layout_main_tip_login);
        // While logged out, tapping the video button shows the login tip, and tapping the tip
        // hides it.
        click(row(0).findViewById(R.id.btn_video));
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void loginAndRegisterOpenTheirScreens() throws Exception {
        open();
        click(activity.findViewById(R.id.btn_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btn_register));
        assertEquals(Register_Simple_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        open();
        // The first press only shows the toast; after more than two seconds the next press counts
        // as a new first press, and only a third press within two seconds finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedAndARefusalCloses() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        open();
        // A denied CAMERA permission makes the home screen start PermissionsActivity for a result.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), asked.getComponent().getClassName());

        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, asked).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);
        // A refusal gives result code 1, which finishes the home screen when it is fed back.
        permissions.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, shadowOf(permissions).getResultCode());
        shadowOf(activity).receiveResult(asked, 1, null);
        assertTrue(activity.isFinishing());

        // With the permission granted, PermissionsActivity finishes at once with result 0.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        permissions = Robolectric.buildActivity(PermissionsActivity.class, asked).setup().get();
        assertEquals(0, shadowOf(permissions).getResultCode());
        assertTrue(permissions.isFinishing());
    }
}
