package com.tradplus.ads.open.reward;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPFullScreenAd;

/**
 * 替身：TradPlus 激励视频。展示时依次回调曝光、奖励、关闭。
 */
public class TPReward extends TPFullScreenAd {

    private RewardAdListener listener;

    /**
     * activity and autoReload are ignored here, while TradPlus loads again after close when
     * autoReload is true.
     */
    public TPReward(Activity activity, String adUnitId, boolean autoReload) {
        super(adUnitId);
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded(TPAdInfo adInfo) {
        listener.onAdLoaded(adInfo);
    }

    @Override
    protected void onShown(TPAdInfo adInfo) {
        listener.onAdImpression(adInfo);
        listener.onAdReward(adInfo);
        listener.onAdClosed(adInfo);
    }
}
