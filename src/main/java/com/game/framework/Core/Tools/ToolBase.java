/*
 * Gives subclasses the activity from BaseApplication's static field, read again on every call, and
 * its application context.
 */
package com.game.framework.Core.Tools;

import android.content.Context;

import com.game.framework.Core.BaseApplication;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the framework's tools: it gives them the running game activity and the app's context.
 */
public class ToolBase {
    protected Cocos2dxActivity getActivity() {
        return BaseApplication.cocos2dxActivity;
    }

    protected Context getContext() {
        // Throws NullPointerException if called before any activity has set
        // BaseApplication.cocos2dxActivity.
        return getActivity().getApplicationContext();
    }
}
