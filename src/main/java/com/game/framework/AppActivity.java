/*
 * Creates the game activity, publishes it through BaseApplication's static field and starts
 * loading one banner and one interstitial.
 */
package com.game.framework;

import android.os.Bundle;

import com.game.framework.AD.banner.BannerAD;
import com.game.framework.AD.interstitial.InterstitialAD;
import com.game.framework.Core.BaseApplication;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It hands itself to the framework and loads the default ads, which the
 * game's scripts then use.
 */
public class AppActivity extends Cocos2dxActivity {
    public BannerAD bannerAD;
    public InterstitialAD interstitialAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the ads are built, because ToolBase and EventManager reach the activity only
        // through this field, and EventManager drops events while it is null.
        BaseApplication.cocos2dxActivity = this;
        // The empty id gives the default placement: the tests see this banner report
        // AppConfig.Banner_ID as its unit_id.
        bannerAD = new BannerAD("");
        interstitialAD = new InterstitialAD("");
        bannerAD.loadAd();
        interstitialAD.loadAd();
    }
}
