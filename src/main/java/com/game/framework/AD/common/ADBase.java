/*
 * Shared base for the ad wrappers. It keeps the placement id, the showOnReady flag and a table,
 * supplied by script code as JSON, that maps event names to JavaScript function names. Subclasses
 * turn SDK data into small JSON payloads with the conversion helpers and pass them to jsCallBack.
 * jsCallBack builds a call to the mapped function and runs it on the Cocos2d-x GL thread.
 * setAdListener must be called before events arrive, otherwise jsCallBack finds no table and drops
 * them.
 */
package com.game.framework.AD.common;

import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.game.framework.Core.BaseApplication;
import com.game.framework.Core.Event.EventManager;
import com.game.framework.Core.Event.EventName;
import com.game.framework.Core.Tools.ToolBase;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class ADBase extends ToolBase {
    private static final String TAG = ADBase.class.getSimpleName();
    protected String ad_id;
    /**
     * Parsed event-to-function table; stays null until setAdListener parses a string successfully.
     */
    private JSONObject mCallbackJsonObject;
    /**
     * Raw text of the current table, kept so an identical string is not parsed again.
     */
    private String mCallbackNameJson;
    public boolean showOnReady = false;
    public void  setAdListener(String callbackNameJson){
        Log.i(TAG,"setAdListener: "+callbackNameJson);

        // A new table replaces the old one only if the string differs and is non-empty; if parsing
        // fails, the previous table stays in use.
        if (!TextUtils.equals(mCallbackNameJson, callbackNameJson) && !TextUtils.isEmpty(callbackNameJson)) {
            try {
                mCallbackJsonObject = new JSONObject(callbackNameJson);
                mCallbackNameJson = callbackNameJson;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the function by the event type's string form. For example, if that form is Loaded,
     * the table is {"Loaded":"onLoad"} and the payload is {"unit_id":"a1"}, it evaluates
     * onLoad({"unit_id":"a1"}); and an event with no entry is ignored.
     */
    protected void jsCallBack(ADType adType, ADEventType type, JSONObject jsonObject){
        final String callbackName=type.toString();
        // Without the Cocos2d-x activity there is no GL thread to run script on, so the event is
        // dropped.
        if (BaseApplication.cocos2dxActivity == null) {
            return;
        }
        if ( mCallbackJsonObject != null && mCallbackJsonObject.has(callbackName)) {
            try {
                final String callbackCode = mCallbackJsonObject.optString(callbackName) +
                        "(" + jsonObject.toString() + ");";

                // Script has to run on the GL thread, so evaluation is posted there rather than
                // done on the SDK's calling thread.
                BaseApplication.cocos2dxActivity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(callbackCode));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Wraps the payload together with the ad type and event type, and emits it as EVENT_AD through
     * EventManager.
     */
    private void sendEvent(ADType adType, ADEventType type, JSONObject jsonObject) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("ad_type",adType);
            eventData.put("event_type",type);
            eventData.put("params",jsonObject);
            EventManager.emit(EventName.EVENT_AD,eventData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * unit_id comes from this object's ad_id rather than from the SDK info, and isEnd is always
     * true; if a put throws, the keys set so far are returned.
     */
    protected JSONObject AdInfo2JSONObject(ATAdInfo entity){
        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject();
            jsonObject.put("unit_id",this.ad_id);
            jsonObject.put("network_name",entity.getNetworkFirmId());
            jsonObject.put("revenue",entity.getPublisherRevenue());//publisherRevenue 收益
            jsonObject.put("ad_format",entity.getTopOnAdFormat());//广告类型
            jsonObject.put("isEnd",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Minimal payload for events that have no SDK info, such as a finished load.
     */
    protected JSONObject AdInfo2JSONObject(String unit_id){
        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject();
            jsonObject.put("unit_id",unit_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    protected JSONObject AdError2JSONObject(String unit_id, AdError adError){
        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject();
            jsonObject.put("unit_id",this.ad_id);
            jsonObject.put("errCode",adError.getCode());
            jsonObject.put("errMsg",adError.getDesc());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Puts info and error fields into one payload; both arguments are dereferenced, so neither may
     * be null.
     */
    protected JSONObject AdInfoAndError2JSONObject(ATAdInfo entity, AdError adError){
        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject();
            jsonObject.put("unit_id",this.ad_id);
            jsonObject.put("network_name",entity.getNetworkFirmId());
            jsonObject.put("revenue",entity.getPublisherRevenue());
            jsonObject.put("errCode",adError.getCode());
            jsonObject.put("errMsg",adError.getDesc());
            jsonObject.put("ad_format",entity.getTopOnAdFormat());//广告类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
