package com.quicksdk;

/**
 * 替身：QuickSDK 扩展功能的回调。
 */
public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
