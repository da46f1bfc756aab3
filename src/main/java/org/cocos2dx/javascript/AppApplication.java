package org.cocos2dx.javascript;

import com.games.frame.GameAppcation;
import com.games.frame.GameFrame;

import org.cocos2dx.javascript.plug.Admob;
import org.cocos2dx.javascript.plug.Googlebilling;

/**
 * The game's Application, named in the manifest: it registers the game's plug-ins before
 * GameAppcation.onCreate hands them the application context.
 */
public class AppApplication extends GameAppcation {
    @Override
    public void onCreate() {
        GameFrame.Sdk.addSdk(new Googlebilling());
        GameFrame.Sdk.addSdk(new Admob());
        super.onCreate();
    }
}
