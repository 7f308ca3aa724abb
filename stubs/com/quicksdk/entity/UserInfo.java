package com.quicksdk.entity;

/**
 * 替身：QuickSDK 登录成功后给出的用户信息。
 */
public class UserInfo {

    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }
}
