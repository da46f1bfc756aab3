/*
 * Wraps a command and its parameter string in a DefaultEvent with an empty flag and passes it to
 * GameFrame.Sdk.onEvent.
 */
package com.cocos.android;

import com.games.frame.GameFrame;
import com.games.frame.event.DefaultEvent;

public class DbAndroid {
    static public void ReceivePlatformMessage(final String cmd,final String parame) {
        DefaultEvent event = new DefaultEvent(cmd,parame);
        event.setFlag("");
        GameFrame.Sdk.onEvent(event);
    }
}
