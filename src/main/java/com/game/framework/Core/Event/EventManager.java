/*
 * Turns a name and a JSON payload into one cc.game.emit statement and evaluates it through the
 * bridge on the GL thread.
 */
package com.game.framework.Core.Event;

import com.game.framework.Core.BaseApplication;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Hands events to the game's JS as cc.game.emit("name", data); on the GL thread.
 */
public class EventManager {
    public static void emit(String name, JSONObject data) {
        // With no activity there is no GL thread to post to, so the event is dropped without
        // error.
        if (BaseApplication.cocos2dxActivity == null) {
            return;
        }
        // quote turns the name into an escaped JS string literal, and the payload's toString is
        // inserted as an object literal.
        final String code = "cc.game.emit(" + JSONObject.quote(name) + ", " + data + ");";
        BaseApplication.cocos2dxActivity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(code));
    }
}
