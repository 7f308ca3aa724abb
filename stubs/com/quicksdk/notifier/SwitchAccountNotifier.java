package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/**
 * 替身：QuickSDK 的切换账号回调。
 */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
