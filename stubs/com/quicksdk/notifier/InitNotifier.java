package com.quicksdk.notifier;

/**
 * 替身：QuickSDK 的初始化回调。
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
