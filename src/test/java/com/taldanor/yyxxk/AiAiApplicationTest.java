/*
 * Tests how the application object handles broadcasts, room bookkeeping, the heartbeat, login
 * conflicts, chat acknowledgements and RTC engine setup, building on the shared setup in
 * AppTestBase. Room numbers are read back from the "aiai" shared preferences under ROOM_ID, and
 * started activities are taken from the shadow application's queue. Receivers run on the main
 * looper, so each test calls idle() before it checks their effects.
 */
package com.taldanor.yyxxk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.taldanor.yyxxk.ui.activity.BaseActivity;
import com.taldanor.yyxxk.ui.activity.Calling_Woman_Activity;
import com.taldanor.yyxxk.ui.activity.LoginActivity;
import com.taldanor.yyxxk.ui.av.AvActivity;
import com.taldanor.yyxxk.video.MessageHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

public class AiAiApplicationTest extends AppTestBase {

    AiAiApplication application() {
        return (AiAiApplication) app;
    }

    int roomId() {
        // A default of -1 marks an unset key, so a stored 0 can be told apart from no value.
        return app.getSharedPreferences("aiai", Context.MODE_PRIVATE).getInt("ROOM_ID", -1);
    }

    Intent nextStarted() {
        // Each call removes the next intent from the queue, so repeated calls see later starts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startSetsUpTheApp() {
        assertSame(app, F.APPLICATION);
        assertEquals(app.getString(R.string.aiai_url), urlAtStart);
        // Starting the app stores room 0.
        assertEquals(0, roomId());
        // Startup also creates a yyxxk folder under the public DCIM directory.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "yyxxk").isDirectory());
    }

    @Test
    public void inviteStoresTheRoomAndOpensTheCallScreen() {
        app.sendBroadcast(new Intent(Constant.SENDER_VIDEO_INVITE).putExtra("RoomNum", 7));
        // idle() runs the pending receiver so that the stored room and the started intent can be
        // checked.
        idle();
        assertEquals(7, roomId());
        Intent intent = nextStarted();
        assertEquals(Calling_Woman_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("roomId", 0));
        // Other apps lack the signature permission that the receiver asks of senders.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers())
            if (receiver.intentFilter.hasAction(Constant.SENDER_VIDEO_INVITE))
                assertEquals(Constant.PACKAGE + ".permission.VIDEO_CALL", receiver.broadcastPermission);
    }

    @Test
    public void refuseResetsTheRoomAndClosesOpenCallScreens() {
        // An invite followed by a refusal: the refusal must reset the room from 7 back to 0.
        app.sendBroadcast(new Intent(Constant.SENDER_VIDEO_INVITE).putExtra("RoomNum", 7));
        app.sendBroadcast(new Intent(Constant.SENDER_REFUSE_VIDEO));
        idle();
        assertEquals(0, roomId());
        assertEquals("对方取消了视频", ShadowToast.getTextOfLatestToast());

        // With both call screens open, a second refusal must finish each of them.
        BaseActivity calling = Robolectric.buildActivity(Calling_Woman_Activity.class).setup().get();
        BaseActivity av = Robolectric.buildActivity(AvActivity.class).setup().get();
        app.sendBroadcast(new Intent(Constant.SENDER_REFUSE_VIDEO));
        idle();
        assertTrue(calling.isFinishing());
        assertTrue(av.isFinishing());
    }

    @Test
    public void enterRoomNeedsTheNetwork() {
        BaseActivity activity = Robolectric.buildActivity(Calling_Woman_Activity.class).setup().get();
        application().createAndEnterRoom(activity, 9);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9, intent.getIntExtra(Constant.ROOM_ID, 0));

        // Removing the active network makes the second attempt start nothing and show the
        // no-network toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        application().createAndEnterRoom(activity, 9);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.notify_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartbeatPostsUntilEnded() throws Exception {
        F.user = user(1001, 0);
        int before = server.heartbeats.size();
        application().beginHeart();
        assertTrue(application().isHearBeating());
        // The heartbeat posts from another thread, so await polls until the stub server records a
        // new entry whose first value is the user id.
        await(() -> server.heartbeats.size() > before);
        assertEquals(1001, server.heartbeats.get(server.heartbeats.size() - 1)[0]);
        application().endHeart();
        assertFalse(application().isHearBeating());
    }

    @Test
    public void loginConflictLogsOutAndOpensLogin() throws Exception {
        F.user = user(1001, 0);
        BaseActivity activity = Robolectric.buildActivity(Calling_Woman_Activity.class).setup().get();
        application().beginHeart();
        // A conflict must clear the user, stop the heartbeat, finish open activities and open the
        // login screen.
        application().loginConflict();
        idle();
        assertNull(F.user);
        assertFalse(application().isHearBeating());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ackMarksOnlyAKnownMessage() {
        application().setHXBrocast();
        // One known message, m1 from u1; an ack with the wrong id or the wrong sender must leave
        // it unacked.
        EMMessage message = new EMMessage("m1", "u1", 1, Collections.emptyMap());
        new EMConversation("u1", message);
        String action = EMChatManager.getInstance().getAckMessageBroadcastAction();
        app.sendOrderedBroadcast(new Intent(action).putExtra("msgid", "m2").putExtra("from", "u1"), null);
        idle();
        app.sendOrderedBroadcast(new Intent(action).putExtra("msgid", "m1").putExtra("from", "nobody"), null);
        idle();
        assertFalse(message.isAcked);
        app.sendOrderedBroadcast(new Intent(action).putExtra("msgid", "m1").putExtra("from", "u1"), null);
        idle();
        assertTrue(message.isAcked);
    }

    @Test
    public void rtcEngineUsesTheAppsHandler() throws Exception {
        application().setRtcEngine("key");
        assertNotNull(application().getRtcEngine());
        BaseActivity activity = Robolectric.buildActivity(AvActivity.class).setup().get();
        application().setEngineHandlerActivity(activity);
        // Reads the engine's private handler field to check that the activity reached the shared
        // MessageHandler.
        assertSame(activity, ((MessageHandler) field(application().getRtcEngine(), "handler")).getActivity());
    }
}
