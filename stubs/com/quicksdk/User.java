package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * 替身：QuickSDK 的账号。登录总是成功，用户 id 由替身生成；登出总是成功。
 */
public class User {

    private static final User instance = new User();

    private final String uid = UUID.randomUUID().toString();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.record("login " + uid);
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid));
    }

    public void logout(Activity activity) {
        QuickSDK.record("logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        QuickSDK.record("setGameRoleInfo " + info);
    }
}
