package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x JS bridge. There is no JS engine here: a script is written to the
 * log under this class's name.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * The engine evaluates the JS; this only logs it.
     */
    public static int evalString(String value) {
        return Log.i(TAG, value);
    }
}
