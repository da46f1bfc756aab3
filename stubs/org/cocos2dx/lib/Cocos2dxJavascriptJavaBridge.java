// Stand-in for the Cocos2d-x engine's script bridge (see README.md): there is no engine or game
// script here, so each script handed to the game is printed on standard output.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        System.out.println("evalString: " + value);
    }
}
