package com.quicksdk.notifier;

/**
 * 替身：QuickSDK 的支付回调。
 */
public interface PayNotifier {
    void onSuccess(String orderID, String cpOrderID, String extrasParam);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
