package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TradPlusSdk;

/**
 * 替身：TradPlus 横幅，本身是一个 View。加载后显示为一条纯色占位横条，并回调加载成功和曝光。
 */
public class TPBanner extends FrameLayout {

    private BannerAdListener listener;
    private LoadAdEveryLayerListener loadListener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        loadListener = listener;
    }

    /**
     * A plain 50dp colour strip stands in for a fetched ad, and callbacks run at once, unlike
     * TradPlus.
     */
    public void loadAd(String adUnitId) {
        TradPlusSdk.record("load " + adUnitId);
        TPAdInfo adInfo = new TPAdInfo(adUnitId);
        loadListener.onLoadAdStart(adInfo);
        loadListener.oneLayerLoaded(adInfo);
        loadListener.onAdAllLoaded(true);
        setBackgroundColor(Color.rgb(255, 152, 0));
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        listener.onAdLoaded(adInfo);
        listener.onAdImpression(adInfo);
    }
}
