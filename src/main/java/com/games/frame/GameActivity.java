/*
 * Hosts the game as an Android activity that registers itself with the GameFrame singleton and
 * relays each lifecycle, result, back and key callback to GameFrame.Sdk. Callbacks on the way up
 * run the platform's super call first and then the SDK. Pause, stop, destroy and back run the SDK
 * first, so SDK code runs before the platform's teardown step.
 */
package com.games.frame;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class GameActivity extends android.app.Activity
{

    protected void onCreate(final Bundle savedInstanceState)
    {
        // Registering the activity before anything else lets SDK code that calls
        // GameFrame.getInstince().Activity() during onCreate, such as ad initialization, find it;
        // placing this after the Sdk.onCreate call would leave that lookup null.
        GameFrame.getInstince().SetActivity(this);

        super.onCreate(savedInstanceState);
        GameFrame.Sdk.onCreate(savedInstanceState);
    }

    // Every other activity callback reaches the SDK plug-ins too.
    @Override
    protected void onStart()
    {
        super.onStart();
        GameFrame.Sdk.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        GameFrame.Sdk.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GameFrame.Sdk.onResume();
    }

    @Override
    protected void onPause()
    {
        GameFrame.Sdk.onPause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        GameFrame.Sdk.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        GameFrame.Sdk.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        GameFrame.Sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        GameFrame.Sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameFrame.Sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed()
    {
        GameFrame.Sdk.onBackPressed();
        super.onBackPressed();
    }

    // The activity handles the key only when every plug-in lets it through.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Short-circuits: when the SDK returns false, the super call is skipped and false is
        // returned.
        return GameFrame.Sdk.onKeyDown(keyCode, event) && super.onKeyDown(keyCode, event);
    }

}
