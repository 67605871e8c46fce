/*
 * Keeps the running game activity in a static field that ToolBase and EventManager read; it stays
 * null until AppActivity.onCreate sets it.
 */
package com.game.framework.Core;

import android.app.Application;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's Application. The running game activity hands itself to the framework here.
 */
public class BaseApplication extends Application {
    public static Cocos2dxActivity cocos2dxActivity;
}
