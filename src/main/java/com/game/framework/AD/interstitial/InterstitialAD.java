/*
 * Wraps an AnyThink interstitial for the game. The constructor creates it for the given placement,
 * or for AppConfig.INTERSTITIAL_ID when the id is empty, and registers this object as its
 * listener. Script code calls loadAd and showAd; a show requested before an ad is ready is held
 * back through showOnReady until onInterstitialAdLoaded. Every listener method forwards a JSON
 * payload to JavaScript through jsCallBack, and closing an ad starts loading the next one.
 */
package com.game.framework.AD.interstitial;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.game.framework.AD.common.ADBase;
import com.game.framework.AD.common.ADEventType;
import com.game.framework.AD.common.ADType;
import com.game.framework.AppConfig;

import org.json.JSONObject;

//  插屏广告
public class InterstitialAD extends ADBase implements ATInterstitialListener {
    private static String TAG = InterstitialAD.class.getName();
    private ADType adType = ADType.INTERSTITIAL;
    private ATInterstitial adInstance;
    public InterstitialAD(String ad_id) {
        if (ad_id.equals("")) {
            this.ad_id = AppConfig.INTERSTITIAL_ID;
        } else {
            this.ad_id = ad_id;
        }
        adInstance = new ATInterstitial(getActivity(),this.ad_id);
        adInstance.setAdListener(this);
    }

    public void loadAd() {
        // Skips the request while a load is in progress, so repeated calls do not start
        // overlapping loads.
        if(!adInstance.checkAdStatus().isLoading()){
            adInstance.load();
        }
    }

    public void showAd() {
        if(isAdReady()){
            adInstance.show(getActivity());
        }else{
            // Deferred: onInterstitialAdLoaded shows the ad once loading finishes.
            this.showOnReady = true;
        }

    }
    /**
     * Same as showAd, but passes a scene value to the SDK. A deferred show does not keep the
     * scene, because the flag records only that a show was asked for and the load handler passes
     * an empty string.
     */
    public void showAd(String scene) {
        if(isAdReady()){
            adInstance.show(getActivity(),scene);
        }else{
            this.showOnReady = true;
        }
    }

    public boolean isAdReady() {
        return adInstance.isAdReady();
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.i(TAG,"插屏加载成功");
        JSONObject callbackData = AdInfo2JSONObject(this.ad_id);
        jsCallBack(adType,ADEventType.Loaded,callbackData);
         // Unlike the banner, the Loaded callback reaches script before a pending show starts.
         if(this.showOnReady) {
             this.showOnReady = false;
             this.showAd("");
         }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.i(TAG,"插屏加载失败");
        JSONObject callbackData = AdError2JSONObject(this.ad_id,adError);
        jsCallBack(adType,ADEventType.LoadFailed,callbackData);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        Log.i(TAG,"插屏被点击");
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.Clicked,callbackData);
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        Log.i(TAG,"插屏展示");
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.Show,callbackData);
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        Log.i(TAG,"插屏隐藏");
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.Close,callbackData);
        // Reloads right after closing so the next showAd finds an ad ready; loadAd ignores this if
        // a load is already running.
        this.loadAd();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        Log.i(TAG,"插屏展示开始");
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.PlayVideoStart,callbackData);
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        Log.i(TAG,"插屏展示结束");
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.PlayVideoEnd,callbackData);
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.i(TAG,"插屏展示失败");
        JSONObject callbackData = AdError2JSONObject(this.ad_id,adError);
        jsCallBack(adType,ADEventType.PlayVideoFailed,callbackData);
    }
}
