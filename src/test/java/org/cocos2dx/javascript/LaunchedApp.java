package org.cocos2dx.javascript;

import com.android.billingclient.api.PlayStore;
import com.games.frame.GameFrame;
import com.games.frame.sdks.SdkManager;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Base of the tests that run the app: AppActivity launched after the Application, what reaches
 * the engine's script bridge, and the process-wide state put back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream bridge = new ByteArrayOutputStream();
    protected ActivityController<AppActivity> app;

    protected AppActivity launch() {
        System.setOut(new PrintStream(bridge, true));
        app = Robolectric.buildActivity(AppActivity.class).setup();
        return app.get();
    }

    /** What the bridge printed since the launch. */
    protected String scripts() {
        return bridge.toString();
    }

    /** The script that hands a plug-in's result to the game. */
    protected static String script(String name, String prem) {
        return "evalString: onPlatformMessage(" + JSONObject.quote(name) + "," + JSONObject.quote(prem) + ")";
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @After
    public void reset() {
        if (app != null) app.pause().stop().destroy();
        System.setOut(stdout);
        GameFrame.Sdk = new SdkManager();
        PlayStore.setPays(false);
        RewardedAd.setClosedEarly(false);
    }
}
