package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cocos.android.DbAndroid;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The app's start from a command line (README.md), with Robolectric as its Android host: the
 * Application from the manifest, then AppActivity or the activity class given as the argument.
 * Each line of standard input then plays the engine's part: `cmd param` goes to
 * DbAndroid.ReceivePlatformMessage, `tap <view id name>` taps that view. It ends with the input.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.activity", args[0]);
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's threads would keep the program alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String name = System.getProperty("start.activity", AppActivity.class.getName());
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String param = words.length > 1 ? words[1] : "";
            if (words[0].equals("tap")) {
                activity.findViewById(activity.getResources().getIdentifier(param, "id", activity.getPackageName())).performClick();
            } else if (!words[0].isEmpty()) {
                DbAndroid.ReceivePlatformMessage(words[0], param);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
