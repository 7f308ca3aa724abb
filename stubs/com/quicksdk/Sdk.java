package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 替身：QuickSDK 的初始化、生命周期和退出。每个调用都记在 QuickSDK.calls 里。
 */
public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.record("init " + productCode + " " + productKey);
        QuickSDK.getInstance().initNotifier.onSuccess();
    }

    public void exit(Activity activity) {
        QuickSDK.record("exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        QuickSDK.record("onCreate");
    }

    public void onStart(Activity activity) {
        QuickSDK.record("onStart");
    }

    public void onRestart(Activity activity) {
        QuickSDK.record("onRestart");
    }

    public void onPause(Activity activity) {
        QuickSDK.record("onPause");
    }

    public void onResume(Activity activity) {
        QuickSDK.record("onResume");
    }

    public void onStop(Activity activity) {
        QuickSDK.record("onStop");
    }

    public void onDestroy(Activity activity) {
        QuickSDK.record("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        QuickSDK.record("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QuickSDK.record("onActivityResult " + requestCode + " " + resultCode);
    }
}
