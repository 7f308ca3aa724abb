/*
 * Carries JSON messages between Unity and Java. UnityCallJava decodes an envelope from Unity and
 * dispatches on its TypeID to SDKWrapper or to the local analytics helpers. CallUnity wraps a type
 * id and a payload in the same envelope shape and sends it to Unity.
 */
package com.unity3d.player;

import android.util.Log;

import com.tendcloud.tenddata.TDGAMission;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityToJava {

    /**
     * Expects an envelope with TypeID, Data and an optional TDdata, where Data is a JSON object
     * stored as a string.
     */
    public static void UnityCallJava(JSONObject jData) {
        Log.e("zdjoys", jData.toString());
        try {
            int typeId = jData.getInt("TypeID");
            String datastr = jData.getString("Data");
            // Data is parsed before dispatch for every type, so even LOGIN or EXIT fails if Data
            // is missing or is not a JSON object string; the exception is printed and nothing is
            // dispatched.
            JSONObject data = new JSONObject(datastr);
            // A TypeID that matches no branch is ignored.
            if(typeId == FunctionId.LOGIN){
                SDKWrapper.getInstance().login();
            }
            else if(typeId == FunctionId.LOGOOUT){
                SDKWrapper.getInstance().logout();
            }
            else if(typeId == FunctionId.PAY){
                SDKWrapper.getInstance().doPay(data);
            }
            else if(typeId == FunctionId.SHOWAD){
                SDKWrapper.getInstance().showAd(data);
            }
            else if(typeId == FunctionId.EXIT){
                SDKWrapper.getInstance().quit();
            }
            else if(typeId == FunctionId.LOGEVENT){ //log
                // Event types take their payload from TDdata in the envelope, not from Data.
                JSONObject tddata = jData.getJSONObject("TDdata");
                logEvent(tddata);
            }
            else if(typeId == FunctionId.STAGE_EVENT){
                JSONObject tddata = jData.getJSONObject("TDdata");
                stageLevel(tddata);
            }
            else if(typeId == FunctionId.SET_USER_INFO){
                SDKWrapper.getInstance().setUserInfo(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void CallUnity(int typeid, JSONObject data){
        try {
            JSONObject jData = new JSONObject();
            jData.put("TypeID", typeid);
            // Here Data is a nested object, not a string.
            jData.put("Data", data);
            Log.e("zdjoys", jData.toString());
            // The envelope is passed as a string to the JavaCallUnity method of the GameFacade
            // object in the Unity scene.
            UnityPlayer.UnitySendMessage("GameFacade", "JavaCallUnity", jData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void logEvent(JSONObject data){
    }

    private static void stageLevel(JSONObject data){
        try {
            // All three keys are required, even for begin and completed events; a missing key
            // throws and the event is not reported.
            int type = data.getInt("TDType");
            int level = data.getInt("stageLevel");
            String msg = data.getString("stagePassFailedMsg");

            // Example: {"TDType":2,"stageLevel":5,"stagePassFailedMsg":"m"} calls onFailed("5",
            // "m"); a TDType outside 0 to 2 reports nothing.
            switch (type) {
                case 0:
                    TDGAMission.onBegin("" + level);
                    break;
                case 1:
                    TDGAMission.onCompleted("" + level);
                    break;
                case 2:
                    TDGAMission.onFailed("" + level, msg);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
