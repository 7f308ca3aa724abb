package com.quicksdk.notifier;

/**
 * 替身：QuickSDK 的登出回调。
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
