/*
 * Hands AdmobPlug the game's ad unit ids, plus a screen id set at construction, and routes the
 * game's ad messages to the matching show or hide call; other names are ignored.
 */
package org.cocos2dx.javascript.plug

import com.games.frame.event.DefaultEvent
import com.games.frame.sdks.admob.AdmobPlug

import org.greenrobot.eventbus.EventBus

/**
 * The game's AdMob ad units, and the game's ad messages
 */
class Admob : AdmobPlug(
    "ca-app-pub-3940256099942544/5224354917",
    "ca-app-pub-3940256099942544/1033173712",
    "ca-app-pub-3940256099942544/6300978111",
    "ca-app-pub-3940256099942544/8691691433"
) {
    init {
        setScreenId("ca-app-pub-3940256099942544/9257395921")
    }

    override fun onEvent(event: DefaultEvent) {
        when (event.name) {
            "showVideo" -> {
                _currEvent = event
                //结果: "amount|true", 没有广告: ""
                showVideo { result ->
                    event.prem = result as String
                    // The request's own event goes back with prem replaced by the result, so the
                    // script gets the answer under the name it sent.
                    EventBus.getDefault().post(event)
                }
            }
            "showInterstitial" -> {
                _currEvent = event
                showInterstitial()
            }
            "showBanner" -> showBanner()
            "hideBanner" -> hideBanner()
        }
    }
}
