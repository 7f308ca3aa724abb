package com.tendcloud.tenddata;

/**
 * 替身：TalkingData 的玩家账户。设置都记在 TalkingDataGA.calls 里。
 */
public class TDGAProfile {

    public enum ProfileType {
        ANONYMOUS
    }

    private final String profileId;

    private TDGAProfile(String profileId) {
        this.profileId = profileId;
    }

    public static TDGAProfile setProfile(String profileId) {
        TalkingDataGA.record("profile " + profileId);
        return new TDGAProfile(profileId);
    }

    public void setProfileType(ProfileType type) {
        TalkingDataGA.record("profile " + profileId + " " + type);
    }
}
