package com.tradplus.ads.base.bean;

/**
 * 替身：TradPlus 回调里的广告信息。
 */
public class TPAdInfo {

    public final String adUnitId;

    public TPAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
