/*
 * Gives each Robolectric test the running Application, one stub HTTP server shared across tests,
 * and helpers for idling the looper, polling, building users and reading private fields. setUpApp
 * runs before every test and clears the user, flags, activity list and chat conversations, so that
 * no state carries over from one test to the next.
 */
package com.taldanor.yyxxk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.easemob.chat.EMChatManager;
import com.taldanor.yyxxk.model.user.UserModel;
import com.taldanor.yyxxk.ui.activity.BaseActivity;
import com.taldanor.yyxxk.ui.activity.MainUnLoginActivity;
import com.taldanor.yyxxk.util.JsonUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server once, points the app at it and resets the app's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static StubServer server;
    Application app;
    String urlAtStart;

    @Before
    public void setUpApp() throws Exception {
        // The static field keeps a single server for every test in the run.
        if (server == null) server = new StubServer("stubs/server-data.json", 0);
        app = RuntimeEnvironment.getApplication();
        // The URL is saved before the redirect so a test can compare it with the configured
        // setting.
        urlAtStart = F.PROXY_SERVER_URL;
        F.PROXY_SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/";
        F.user = null;
        F.ISSHOW = false;
        F.attenMap.clear();
        MainUnLoginActivity.isStart = false;
        BaseActivity.clearAll();
        for (String name : EMChatManager.getInstance().getAllConversations().keySet())
            EMChatManager.getInstance().deleteConversation(name);
        // The permissions the home screen asks for are granted up front, so it does not open the
        // permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets ButterKnife's debouncing listener take the next click. */
    static void click(android.view.View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (the tasks answer from another thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 tries with 20 ms sleeps give the condition roughly five seconds to hold.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    static UserModel user(long id, int coins) {
        return JsonUtil.Json2T("{\"userId\":" + id + ",\"aiCoin\":" + coins + "}", UserModel.class);
    }

    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
