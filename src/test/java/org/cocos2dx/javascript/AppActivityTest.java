/*
 * Launches the real AppApplication and AppActivity under Robolectric, with a recording plug-in
 * registered ahead of the game's. It then checks what plug-ins receive: the application context,
 * the activity, each lifecycle callback in order, and each platform message. The recorder sits in
 * a static field because Robolectric creates RecordingApp and it has no link to the test instance.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.cocos.android.DbAndroid;
import com.games.frame.GameFrame;
import com.games.frame.event.DefaultEvent;
import com.games.frame.googleplay.GoogleBillingManager;
import com.games.frame.sdks.SdkLife;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@Config(application = AppActivityTest.RecordingApp.class)
public class AppActivityTest extends LaunchedApp {
    static Recorder recorder;

    /** The game's Application, with a recording plug-in registered before the game's. */
    public static class RecordingApp extends AppApplication {
        @Override
        public void onCreate() {
            // A fresh recorder for each test, since Robolectric builds a new Application for each.
            recorder = new Recorder();
            // Added before super.onCreate, so the recorder is already registered when the context
            // is handed to the plug-ins.
            GameFrame.Sdk.addSdk(recorder);
            super.onCreate();
        }
    }

    static class Recorder extends SdkLife {
        final List<String> calls = new ArrayList<>();
        Context context;
        DefaultEvent event;

        @Override public void onApplicationOnCreate(Context appcation) { context = appcation; calls.add("onApplicationOnCreate"); }
        @Override public void onCreate(Bundle savedInstanceState) { calls.add("onCreate"); }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onPause() { calls.add("onPause"); }
        @Override public void onStop() { calls.add("onStop"); }
        @Override public void onDestroy() { calls.add("onDestroy"); }
        @Override public void onEvent(DefaultEvent event) { this.event = event; }
    }

    @Test
    public void launchHandsTheContextThenTheActivityToThePlugIns() {
        AppActivity activity = launch();
        assertSame(RuntimeEnvironment.getApplication(), recorder.context);
        assertSame(activity, GameFrame.getInstince().Activity());
        assertSame(activity, AppActivity.activity);
        // The calls stop at onResume, because setup() leaves the activity resumed.
        assertEquals(asList("onApplicationOnCreate", "onCreate", "onStart", "onResume"), recorder.calls);
        // Googlebilling's onCreate connected the billing manager's client.
        assertTrue(GoogleBillingManager.getInstance().isReady());
    }

    @Test
    public void activityCallbacksReachThePlugInsInOrder() {
        launch();
        app.pause().stop().destroy();
        // Cleared so that LaunchedApp's reset does not pause and destroy the activity a second
        // time.
        app = null;
        assertEquals(asList("onApplicationOnCreate", "onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                recorder.calls);
    }

    @Test
    public void platformMessageReachesEveryPlugInAndItsResultTheGame() {
        launch();
        DbAndroid.ReceivePlatformMessage("getProducts", "");
        assertEquals("getProducts", recorder.event.getName());
        assertEquals("", recorder.event.Flag());
        // The answer to getProducts is the store's three products and prices as JSON, under the
        // same message name; the bridge output is the failure message, so a miss shows what was
        // sent.
        assertTrue(scripts(), scripts().contains(script("getProducts", "[{\"name\":\"product1\",\"price\":\"$0.99\"},"
                + "{\"name\":\"product2\",\"price\":\"$4.99\"},{\"name\":\"product3\",\"price\":\"$9.99\"}]")));
    }
}
