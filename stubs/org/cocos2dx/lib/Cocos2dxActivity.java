package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine's activity. There is no GL thread here: a task for it is
 * posted to the main thread.
 */
public class Cocos2dxActivity extends Activity {
    /**
     * The engine queues this on its GL thread instead.
     */
    public void runOnGLThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
