package com.tendcloud.tenddata;

/**
 * 替身：TalkingData 的关卡统计。每个调用都记在 TalkingDataGA.calls 里。
 */
public class TDGAMission {

    public static void onBegin(String missionId) {
        TalkingDataGA.record("mission begin " + missionId);
    }

    public static void onCompleted(String missionId) {
        TalkingDataGA.record("mission completed " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        TalkingDataGA.record("mission failed " + missionId + " " + cause);
    }
}
