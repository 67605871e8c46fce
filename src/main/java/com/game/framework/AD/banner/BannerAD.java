/*
 * Wraps an AnyThink banner view for the game. The constructor picks the placement, sizes the view,
 * attaches it hidden at the bottom centre of the activity's content layout, and registers this
 * object as its listener. Script code drives it through loadAd, showAd and hideAd. The SDK answers
 * through the listener methods, most of which forward a JSON payload to JavaScript via jsCallBack.
 * The inherited showOnReady flag links the two sides: showAd sets it while nothing is loaded, and
 * onBannerLoaded consumes it to show the banner.
 */
package com.game.framework.AD.banner;

import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.game.framework.AD.common.ADBase;
import com.game.framework.AD.common.ADEventType;
import com.game.framework.AD.common.ADType;
import com.game.framework.AppConfig;

import org.json.JSONObject;

public class BannerAD extends ADBase implements ATBannerListener {
    private static String TAG = BannerAD.class.getName();
    private static ADType adType = ADType.BANNER;
    private final ATBannerView adInstance;

    public BannerAD(String ad_id) {
        // An empty id selects the configured default placement; a null id throws here because
        // equals is called on it.
        if (ad_id.equals("")) {
            this.ad_id = AppConfig.Banner_ID;
        } else {
            this.ad_id = ad_id;
        }
        adInstance = new ATBannerView(getActivity());
        adInstance.setPlacementId(this.ad_id);
        adInstance.setBannerAdListener(this);

        // Banner width follows the short side of the screen
        int width;
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = getContext().getResources().getDisplayMetrics().heightPixels;
        } else {
            width = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        // Height keeps a 6.4:1 ratio, e.g. a short side of 1080 px gives (int)(1080 / 6.4f) = 168
        // px.
        int height =(int)(width/6.4f);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(width,height);
        params.gravity= Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
        adInstance.setLayoutParams(params);
        ViewGroup group = getActivity().findViewById(android.R.id.content);
        // Views may only be added on the UI thread; the banner starts GONE so nothing appears
        // until showAd makes it visible.
        getActivity().runOnUiThread(()->{
            group.addView(adInstance);
            adInstance.setVisibility(View.GONE);
        });

        Log.i(TAG, "Banner加载成功---"+width+height);
    }

    public void loadAd() {
        adInstance.loadAd();
    }
    /**
     * Switches placement before loading; ad_id is updated too, so later Loaded and LoadFailed
     * payloads report the new id.
     */
    public void loadAd(String placementId){
        this.ad_id = placementId;
        adInstance.setPlacementId(placementId);
        getActivity().runOnUiThread(()->adInstance.loadAd());
    }
    public void showAd() {
        if(isAdReady()){
            getActivity().runOnUiThread(()->adInstance.setVisibility(View.VISIBLE));
        }else{
            // Nothing is loaded yet, so remember the request and let onBannerLoaded show the
            // banner when loading finishes.
            this.showOnReady = true;
        }
    }

    public void hideAd() {
        // Cancels any pending show so a later load cannot make the banner reappear; a reload is
        // started only when no ad is ready.
        this.showOnReady = false;
        getActivity().runOnUiThread(()->adInstance.setVisibility(View.GONE));
        if(!isAdReady()){
            loadAd();
        }
    }

    public boolean isAdReady() {
        return adInstance.checkAdStatus().isReady();
    }

    @Override
    public void onBannerLoaded() {
        Log.i(TAG, "Banner加载成功");
        if(this.showOnReady){
            // The flag is cleared before calling showAd, so if the banner is still not ready
            // showAd just sets it again instead of looping.
            this.showOnReady = false;
            this.showAd();
        }

        JSONObject callbackData = AdInfo2JSONObject(this.ad_id);
        jsCallBack(adType,ADEventType.Loaded,callbackData);
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.i(TAG, "Banner加载失败");
        JSONObject callbackData = AdError2JSONObject(this.ad_id, adError);
        jsCallBack(adType,ADEventType.LoadFailed,callbackData);
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        Log.i(TAG, "Banner被点击");
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.Clicked,callbackData);
    }

    @Override
    public void onBannerShow(ATAdInfo entity) {
        Log.i(TAG, "Banner展示");
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.Show,callbackData);
    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        Log.i(TAG, "Banner关闭");
        // Hiding first removes the view and starts a reload if nothing is ready, before the script
        // hears about the close.
        hideAd();
        JSONObject callbackData = AdInfo2JSONObject(entity);
        jsCallBack(adType,ADEventType.Close,callbackData);
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Log.i(TAG, "Banner刷新失败");

    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {

    }
}
