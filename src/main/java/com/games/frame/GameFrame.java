/*
 * Holds process-wide state in static fields: one GameFrame instance, created eagerly at class
 * load, which carries a GameConfig and the current activity, plus a shared SdkManager in Sdk.
 * GameActivity sets the activity in its onCreate, and until then Activity() returns null.
 */
package com.games.frame;

import android.app.Activity;

import com.games.frame.config.GameConfig;
import com.games.frame.sdks.SdkManager;

public class GameFrame {
    private static GameFrame _instince =  new GameFrame();
    public static  SdkManager Sdk = new SdkManager();
    private  GameConfig _gameConfig = new GameConfig();
    public static GameFrame getInstince(){
        return _instince;
    }

    public GameConfig getConfig(){
        return _gameConfig;
    }


    private Activity _currActivity;
    public void SetActivity(Activity activity){
        _currActivity = activity;
    }
    public Activity Activity(){
        return _currActivity;
    }

    public  void init(){

    }

}
