package com.unity3d.player;

import android.app.Activity;

/**
 * 广告SDK接口
 */
public interface AdInterface {
    /**
     * 初始化广告SDK
     */
     void initSDK(Activity activity);
    /**
     * 加载插屏广告
     */
    void loadInterstitial();
    /**
     * 显示插屏广告
     */
     void showInterstitial();
    /**
     * 显示横幅广告
     */
    void showBanner();
    /**
     * 加载激励视频广告
     */
     void loadRewardVideo();
    /**
     * 显示激励视频广告
     */
    void showRewardVideo();


}
