/*
 * Base class of SDK plug-ins whose hooks mirror activity, application and game callbacks, so a
 * subclass overrides only the hooks it needs. Each hook except onKeyDown has an empty body;
 * onKeyDown returns true, which in GameActivity lets the activity's own key handling go ahead.
 */
package com.games.frame.sdks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.games.frame.common.ICallback;
import com.games.frame.event.DefaultEvent;

public class SdkLife {
    public SdkLife(){}

    public void onCreate(Bundle savedInstanceState){};
    public void onStart(){};
    public void onRestart(){};
    public void onResume(){};
    public void onStop(){};
    public void onBackPressed() {};
    public void onPause(){};
    public void onExecution(final  int jniMsgType,Object prems,final int callbackid){};
    public void onDestroy(){};
    public void onApplicationOnCreate(Context appcation){};
    public void onScreen(ICallback callback){};
    public void onEvent(DefaultEvent event){};
    public void onNewIntent(Intent intent){};
    public Boolean onKeyDown(int keyCode,KeyEvent event){return true;};
    public void onActivityResult(int requestCode, int resultCode, Intent data){};
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){};
    public void onKeyBack(){};
}
