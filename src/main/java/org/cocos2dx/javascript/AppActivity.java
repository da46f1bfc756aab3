/*
 * While the activity lives, it is registered on the default EventBus and relays each DefaultEvent
 * to the script bridge; creation also asks GameFrame.Sdk for the app-open ad.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.games.frame.GameActivity;
import com.games.frame.GameFrame;
import com.games.frame.event.DefaultEvent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The launcher activity: it shows the app-open ad at launch and hands each result that a plug-in
 * posts on EventBus to the game's script.
 */
public class AppActivity extends GameActivity {
    public static AppActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the static field is already in place while the base
        // class's onCreate runs.
        activity = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        GameFrame.Sdk.onScreen(obj -> Log.d("AppActivity", "app-open ad over: " + obj));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformResult(DefaultEvent event) {
        // JSONObject.quote escapes and wraps both strings, so a quote or line break in them cannot
        // break the script; name Pay with prem product2 gives onPlatformMessage("Pay","product2").
        Cocos2dxJavascriptJavaBridge.evalString("onPlatformMessage(" + JSONObject.quote(event.getName())
                + "," + JSONObject.quote(event.getPrem()) + ")");
    }
}
