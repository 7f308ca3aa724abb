package com.tradplus.ads.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：TradPlus 广告聚合 SDK。没有广告服务器：初始化、加载和展示按顺序记在 calls 里并打印。
 */
public class TradPlusSdk {

    public static final List<String> calls = new ArrayList<>();

    /** 有广告可填；只有测试自己设为 false 时，加载不会就绪 */
    public static boolean fills = true;

    public static void record(String call) {
        calls.add(call);
        System.out.println("TradPlus: " + call);
    }

    public static void setAuthUID(Context context, boolean auth) {
        record("setAuthUID " + auth);
    }

    /**
     * This only records the call, where TradPlus would start its ad networks.
     */
    public static void initSdk(Context context, String appId) {
        record("initSdk " + appId);
    }
}
