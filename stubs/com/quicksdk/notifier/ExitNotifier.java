package com.quicksdk.notifier;

/**
 * 替身：QuickSDK 的退出回调。
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
