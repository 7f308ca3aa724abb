package com.tradplus.ads.open.interstitial;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPFullScreenAd;

/**
 * 替身：TradPlus 插屏。展示时依次回调曝光、关闭。
 */
public class TPInterstitial extends TPFullScreenAd {

    private InterstitialAdListener listener;

    /**
     * activity and autoReload are ignored here, while TradPlus loads again after close when
     * autoReload is true.
     */
    public TPInterstitial(Activity activity, String adUnitId, boolean autoReload) {
        super(adUnitId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded(TPAdInfo adInfo) {
        listener.onAdLoaded(adInfo);
    }

    @Override
    protected void onShown(TPAdInfo adInfo) {
        listener.onAdImpression(adInfo);
        listener.onAdClosed(adInfo);
    }
}
