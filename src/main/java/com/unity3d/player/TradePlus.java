/*
 * Connects the Unity player to the TradPlus ad SDK. initSDK stores the Activity, starts the SDK
 * and preloads one rewarded ad and one interstitial, and later show calls reuse those ads. Each
 * loader creates its ad object once, attaches its listeners again and starts a new load. The close
 * callbacks call the loaders again, so a fresh ad is requested after each showing. The rewarded
 * path records a reward in a flag during playback and reports the outcome to Unity as JSON through
 * SDKWrapper, while the banner path builds its own view tree and adds it over the Activity's
 * content.
 */
package com.unity3d.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.utils.Log;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import org.json.JSONException;
import org.json.JSONObject;

public class TradePlus {

    /**
     * Shared instance, created lazily by getInstance; every caller and ad callback works on this
     * one object and its Activity and ad fields.
     */
    public static TradePlus mInstance;

    public static TradePlus getInstance() {
        if(mInstance == null) {
            mInstance = new TradePlus();
        }
        return mInstance;
    }

    /**
     * Set by initSDK and used by every loader and show method, so initSDK must run before any of
     * them.
     */
    private Activity mActivity;
    private TPInterstitial mTpInterstitial;
    private TPReward mTpReward;

    public void initSDK(Activity activity) {
        mActivity = activity;

        // The SDK is set up before the two preloads below request ads.
        TradPlusSdk.setAuthUID(mActivity,true);
        TradPlusSdk.initSdk(mActivity, activity.getString(R.string.Trade_AppId));

        loadRewardVideo();
        loadInterstitial();
    }

    public void loadRewardVideo(){
        // The ad is reused after the first call; later calls only replace the listeners and start
        // another load on the same object.
        if(mTpReward == null) {
            mTpReward = new TPReward(mActivity, mActivity.getString(R.string.Trade_RewardVideoId), false);
        }
        // Only onAdReward and onAdClosed act; the other callbacks are empty, so load failures are
        // not reported to Unity and show up only when showRewardVideo finds no ready ad.
        mTpReward.setAdListener(new RewardAdListener() {
            @Override
            public void onAdReward(TPAdInfo adInfo) {
                // The flag is kept until the ad closes, where it decides whether Unity gets a
                // success result.
                isrewarded = true;
            }

            @Override
            public void onAdPlayAgainReward(TPAdInfo adInfo) {
            }

            @Override
            public void onAdLoaded(TPAdInfo adInfo) {

            }

            @Override
            public void onAdFailed(TPAdError errorCode) {

            }

            @Override
            public void onAdImpression(TPAdInfo adInfo) {

            }

            @Override
            public void onAdClicked(TPAdInfo adInfo) {

            }

            @Override
            public void onAdVideoError(TPAdInfo adInfo, TPAdError tpAdError) {

            }

            @Override
            public void onAdClosed(TPAdInfo adInfo) {
                // Unity hears about a close only when a reward was earned; a close without a
                // reward sends nothing. The reset and a new load (autoload is off) then prepare
                // for the next showing.
                if(isrewarded){
                    onAdResult(isrewarded, "");
                }
                isrewarded = false;
                loadRewardVideo();
            }

        });
        mTpReward.setAllAdLoadListener(new LoadAdEveryLayerListener() {
            @Override
            public void onAdAllLoaded(boolean b) {

            }

            @Override
            public void oneLayerLoaded(TPAdInfo tpAdInfo) {

            }

            @Override
            public void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {

            }

            @Override
            public void onLoadAdStart(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onBiddingStart(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {

            }
        });
        // Starts the load; readiness is checked later through isReady in showRewardVideo.
        mTpReward.loadAd();
    }

    /**
     * Shared by the reward and close callbacks: true from onAdReward until onAdClosed clears it.
     * Example: a reward and then a close sends one success result, while a close alone sends
     * nothing.
     */
    boolean isrewarded = false;
    public void showRewardVideo(JSONObject data) {
        try {
            // sceneId is read before the ready check, so a request without it throws
            // JSONException, which is only printed, and Unity gets no result at all.
            String sceneId = data.getString("sceneId");
            if(mTpReward.isReady()){
                // The scenario is entered with the same sceneId that showAd receives.
                mTpReward.entryAdScenario(sceneId);
                mTpReward.showAd(mActivity,sceneId );
            }
            else{
                // When no ad is ready, Unity gets a failure result with this fixed message right
                // away, and a new load starts for the next request.
                onAdResult(false,"\u89C2\u770B\u5931\u8D25");
                loadRewardVideo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the outcome as a SHOWAD message for Unity; for example, a rewarded close sends
     * {"adType":"rewardvideo","issuccess":true,"msg":""}. A JSON error is only printed, and the
     * result is then lost.
     */
    private void onAdResult(boolean issuccess, String msg){
        try {
            JSONObject jData = new JSONObject();
            jData.put("adType", "rewardvideo");
            jData.put("issuccess", issuccess);
            jData.put("msg", msg);

            SDKWrapper.getInstance().callUnity(FunctionId.SHOWAD, jData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadInterstitial(){
        if(mTpInterstitial == null) {
            // Created once, like the rewarded ad, and reused by later loads.
            mTpInterstitial = new TPInterstitial(mActivity, mActivity.getString(R.string.Trade_InterstitialId), false);
        }
        mTpInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo adInfo) {
            }

            @Override
            public void onAdFailed(TPAdError adError) {
            }

            @Override
            public void onAdImpression(TPAdInfo adInfo) {
            }

            @Override
            public void onAdClicked(TPAdInfo adInfo) {
            }

            @Override
            public void onAdVideoError(TPAdInfo adInfo, TPAdError adError) {
            }

            @Override
            public void onAdClosed(TPAdInfo adInfo) {
                // Each close requests the next interstitial; nothing is sent to Unity for
                // interstitials.
                loadInterstitial();
            }

        });
        mTpInterstitial.setAllAdLoadListener(new LoadAdEveryLayerListener() {
            @Override
            public void onAdAllLoaded(boolean isSuccess) {

            }

            @Override
            public void oneLayerLoaded(TPAdInfo adInfo) {

            }

            @Override
            public void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo) {

            }

            @Override
            public void onLoadAdStart(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onBiddingStart(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {

            }
        });
        mTpInterstitial.loadAd();
    }

    public void showInterstitial(JSONObject data) {
        try {
            // Unlike the rewarded path, sceneId is read only when an ad is ready, and an ad that
            // is not ready just starts a reload without telling Unity.
            if(mTpInterstitial.isReady()){
                String sceneId = data.getString("sceneId");
                mTpInterstitial.entryAdScenario(sceneId);
                mTpInterstitial.showAd(mActivity, sceneId);
            }
            else{
                loadInterstitial();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new TPBanner goes into the ad_container of an inflated layout, that layout is added at
     * full width over the Activity's content, and the load starts last with the banner id from
     * resources.
     */
    public void showBanner() {
        //创建banner对象
        TPBanner banner = new TPBanner(mActivity);

        //设置banner 根view的布局方式
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //加载banner 根view
        View view = View.inflate(mActivity, R.layout.activity_banner, null);

        RelativeLayout adContainer = view.findViewById(R.id.ad_container);
        //设置 banner 的布局方式、并将其加载到 adContainer 中
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom of a container that fills the width.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainer.addView(banner, adParams);

        //将 banner 的根布局加载到当前 activity
        mActivity.addContentView(view, rootParams);

        //广告监听事件
        banner.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
            }
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
            }
            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                // Load failures are only logged with the error code and message; Unity is not
                // told.
                Log.i("zdjoys", "onAdLoadFailed: 加载失败，code :" + tpAdError.getErrorCode() + ", msg : " + tpAdError.getErrorMsg());
            }
            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
            }
            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
            }
        });

        //各层 banner 加载结果的回调事件
        banner.setAllAdLoadListener(new LoadAdEveryLayerListener() {
            @Override
            public void onAdAllLoaded(boolean b) {
            }
            @Override
            public void oneLayerLoaded(TPAdInfo tpAdInfo) {
            }
            @Override
            public void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
            }
            @Override
            public void onLoadAdStart(TPAdInfo tpAdInfo) {
            }
            @Override
            public void onBiddingStart(TPAdInfo tpAdInfo) {
            }
            @Override
            public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
            }
        });

        //加载 banner
        banner.loadAd(mActivity.getString(R.string.Trade_BannerId));
    }

}
