package com.tradplus.ads.open;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * 替身：激励视频和插屏的共同部分。加载即就绪并通知监听（没有广告可填时不就绪）；展示就绪的广告会用掉它，
 * 依次回调曝光、（激励视频的）奖励和关闭。
 */
public abstract class TPFullScreenAd {

    private final String adUnitId;
    private LoadAdEveryLayerListener loadListener;
    private boolean ready = false;

    protected TPFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        loadListener = listener;
    }

    /**
     * Callbacks run at once inside this call, unlike TradPlus, which loads over the network and
     * calls back later.
     */
    public void loadAd() {
        TradPlusSdk.record("load " + adUnitId);
        TPAdInfo adInfo = new TPAdInfo(adUnitId);
        loadListener.onLoadAdStart(adInfo);
        if (!TradPlusSdk.fills) {
            loadListener.onAdAllLoaded(false);
            return;
        }
        loadListener.oneLayerLoaded(adInfo);
        loadListener.onAdAllLoaded(true);
        ready = true;
        onLoaded(adInfo);
    }

    public boolean isReady() {
        return ready;
    }

    public void entryAdScenario(String sceneId) {
        TradPlusSdk.record("entryAdScenario " + adUnitId + " " + sceneId);
    }

    /**
     * The activity is ignored and nothing is displayed, unlike TradPlus, which opens the ad.
     */
    public void showAd(Activity activity, String sceneId) {
        if (!ready) {
            return;
        }
        ready = false;
        TradPlusSdk.record("show " + adUnitId + " " + sceneId);
        onShown(new TPAdInfo(adUnitId));
    }

    /** 回调 onAdLoaded */
    protected abstract void onLoaded(TPAdInfo adInfo);

    /** 回调曝光、奖励和关闭 */
    protected abstract void onShown(TPAdInfo adInfo);
}
