/*
 * Keeps an ordered list of SdkLife plugins and passes each Activity and Application lifecycle
 * callback, key or back event, permission result, intent and custom event on to every registered
 * plugin. Calls reach plugins in the order they were added with addSdk. A plugin added after a
 * callback has already been dispatched does not get that callback replayed. Only onKeyDown
 * combines the plugins' answers; every other method returns nothing.
 */
package com.games.frame.sdks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.games.frame.common.ICallback
import com.games.frame.event.DefaultEvent

/**
 * Function:sdk管理器
 */
class SdkManager() {
    /**
     * Insertion order is dispatch order, and adding the same plugin twice makes it receive every
     * callback twice.
     */
    private val _plugList: MutableList<SdkLife> = ArrayList()
    fun addSdk(plug: SdkLife) {
        _plugList.add(plug)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        for (life in _plugList) {
            life.onCreate(savedInstanceState)
        }
    }

    fun onResume() {
        for (life in _plugList) {
            life.onResume()
        }
    }

    fun onPause() {
        for (life in _plugList) {
            life.onPause()
        }
    }

    fun onDestroy() {
        for (life in _plugList) {
            life.onDestroy()
        }
    }

    fun onRestart() {
        for (life in _plugList) {
            life.onRestart()
        }
    }

    fun onStop() {
        for (life in _plugList) {
            life.onStop()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (life in _plugList) {
            life.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onStart() {
        for (life in _plugList) {
            life.onStart()
        }
    }

    fun onBackPressed() {
        for (life in _plugList) {
            life.onBackPressed()
        }
    }

    fun onKeyBack() {
        for (life in _plugList) {
            life.onKeyBack()
        }
    }

    /**
     * Starts at true so that with no plugins the result is true.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var re = true
        for (life in _plugList) {
            // The non-short-circuit and still calls every plugin after one returns false; answers
            // true, false, true give false.
            re = re and life.onKeyDown(keyCode, event)
        }
        return re
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>?,
        grantResults: IntArray?
    ) {
        for (life in _plugList) {
            life.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Reaches only plugins already added, so registration has to happen before the application
     * creation step calls this.
     */
    fun onApplicationOnCreate(context: Context?) {
        for (life in _plugList) {
            life.onApplicationOnCreate(context)
        }
    }

    fun onNewIntent(intent: Intent?) {
        for (life in _plugList) {
            life.onNewIntent(intent)
        }
    }

    /**
     * The event is passed on unchanged and may be null, so each plugin handles null itself.
     */
    fun onEvent(event: DefaultEvent?) {
        for (life in _plugList) {
            life.onEvent(event)
        }
    }

    fun onScreen(callback: ICallback?) {
        for (life in _plugList) {
            life.onScreen(callback)
        }
    }
}
