/*
 * Robolectric tests of the frame's small pieces: SpData's int storage, GameConfig's URL,
 * DefaultEvent's JSON answer and int parsing, and how SdkManager combines its plug-ins' key
 * answers.
 */
package com.games.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import com.games.frame.common.SpData;
import com.games.frame.config.GameConfig;
import com.games.frame.event.DefaultEvent;
import com.games.frame.sdks.SdkLife;
import com.games.frame.sdks.SdkManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    @Test
    public void spDataKeepsAnIntInSpAndReadsAMissingKeyAsZero() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, SpData.getInt(context, "level"));
        SpData.setInt(context, "level", 7);
        // Reads the preferences file named SP directly, which pins where SpData writes, not only
        // that a value round-trips.
        assertEquals(7, context.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("level", 0));
        assertEquals(7, SpData.getInt(context, "level"));
    }

    @Test
    public void gameConfigGivesTheLocalIndexUrlForItsPort() {
        GameConfig config = new GameConfig();
        config.SetPort(8080);
        assertEquals("http://127.0.0.1:8080/index.html", config.GetUrl());
    }

    @Test
    public void defaultEventAnswersCodeZeroWithTheLatestResponseAndParsesItsRequest() throws Exception {
        DefaultEvent event = new DefaultEvent("level", "5");
        JSONObject json = new JSONObject(event.getResponse());
        assertEquals(0, json.getInt("code"));
        assertEquals("", json.getString("msg"));
        assertFalse(json.has("response"));
        event.addObj("first");
        event.addObj("second");
        // Each addObj replaces the response rather than appending, so after first and second only
        // second remains.
        assertEquals("second", new JSONObject(event.getResponse()).getString("response"));
        assertEquals(5, event.getInt());
        // getInt parses the request text, so a non-numeric request throws instead of giving 0.
        assertThrows(NumberFormatException.class, () -> new DefaultEvent("level", "five").getInt());
    }

    @Test
    public void onKeyDownIsTrueOnlyWhenEveryPlugInSaysTrue() {
        SdkManager sdk = new SdkManager();
        // With no plug-ins the answer is true, the neutral value of an and over nothing.
        assertTrue(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        int[] asked = {0};
        for (boolean answer : new boolean[] {true, false, true}) {
            sdk.addSdk(new SdkLife() {
                @Override
                public Boolean onKeyDown(int keyCode, KeyEvent event) {
                    asked[0]++;
                    return answer;
                }
            });
        }
        assertFalse(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        // All three plug-ins were asked: a false answer does not stop the loop, so the later
        // plug-ins still get the key.
        assertEquals(3, asked[0]);
    }
}
