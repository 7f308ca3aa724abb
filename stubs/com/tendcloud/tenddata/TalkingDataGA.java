package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 替身：TalkingData 游戏统计。没有统计服务器：init、角色和关卡的每个调用按顺序记在 calls 里并打印。
 * 设备 id 每次安装生成一次，存在应用的 SharedPreferences 里。
 */
public class TalkingDataGA {

    public static final List<String> calls = new ArrayList<>();

    static void record(String call) {
        calls.add(call);
        System.out.println("TalkingData: " + call);
    }

    public static void init(Context context, String appKey, String channelId) {
        record("init " + appKey + " " + channelId);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }
}
