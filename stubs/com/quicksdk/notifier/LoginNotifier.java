package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/**
 * 替身：QuickSDK 的登录回调。
 */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
