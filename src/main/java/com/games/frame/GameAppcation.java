/*
 * Passes the application object to GameFrame.Sdk.onApplicationOnCreate at process start, before
 * calling the platform's own onCreate.
 */
package com.games.frame;

import android.app.Activity;
import android.app.Application;

public class GameAppcation extends Application {
    private Activity currentActivity;
    public GameAppcation() {
        super();
    }
    @Override
    public void onCreate() {
        GameFrame.Sdk.onApplicationOnCreate(this);
        super.onCreate();
    }


}
