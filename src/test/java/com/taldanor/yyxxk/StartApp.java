/*
 * Launches the app in Robolectric with native graphics, without redirecting F.PROXY_SERVER_URL as
 * AppTestBase does; instead the stub server listens on that URL's port, so the app reaches it with
 * its configured address. It grants the needed permissions, resolves the launcher activity from
 * the package manager, waits for the host list, then prints what it finds and stops the server.
 */
package com.taldanor.yyxxk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taldanor.yyxxk.adapter.MainUnloginHotRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URL;

import stubserver.StubServer;

/**
 * The start example (README): the stub server on the port of the app's aiai_url setting, the
 * Application from the manifest, the launcher activity; prints the home screen and writes
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer("stubs/server-data.json", new URL(F.PROXY_SERVER_URL).getPort());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The activity class is looked up by name from the launcher intent, so the example follows
        // whatever the manifest declares.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        MainUnloginHotRecyclerViewAdapter adapter = (MainUnloginHotRecyclerViewAdapter) ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recyclerview_list)).getAdapter();
        // Polls for up to about five seconds, stopping as soon as the adapter has an entry, and
        // carries on even if none arrive.
        for (int i = 0; i < 250 && adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle lets the list lay out and bind the loaded entries before anything is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.title_name)).getText());
        for (int i = 0; i < adapter.getItemCount(); i++)
            System.out.println("entry " + i + ": " + adapter.getItem(i).getNick());
        System.out.println("empty tip shows: " + (activity.findViewById(R.id.text_list_none).getVisibility() == View.VISIBLE));
        System.out.println("login tip shows: " + (activity.findViewById(R.id.layout_main_tip_login).getVisibility() == View.VISIBLE));
        View screen = activity.getWindow().getDecorView();
        // Drawing the decor view into a bitmap of its own size captures the whole window, and
        // NATIVE graphics mode makes the pixels real.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so target/ must exist under the working directory or the write
        // fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/home.png");
        server.stop();
    }
}
