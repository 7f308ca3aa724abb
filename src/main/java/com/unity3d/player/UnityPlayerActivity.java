/*
 * Hosts the game. onCreate prepares the SDKWrapper singleton, registering its notifiers before its
 * SDK start, and then starts TradePlus. Every later lifecycle, new-intent, activity-result and
 * permission-result callback runs super first and is then handed to SDKWrapper. Both singletons
 * outlive any one activity, so the tests clear their instance fields before each run.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 游戏页面：启动各 SDK，并把生命周期转给 SDKWrapper。
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If READ_PHONE_STATE or WRITE_EXTERNAL_STORAGE is not granted, AppStartTest expects a
        // permission request with code 1 here and no SDK calls until that request is answered.
        SDKWrapper.getInstance().setNotifier();
        SDKWrapper.getInstance().initSDK(this);
        TradePlus.getInstance().initSDK(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK start that waits on that request happens through this forward, and AppStartTest
        // shows it runs even when every permission is denied.
        SDKWrapper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
