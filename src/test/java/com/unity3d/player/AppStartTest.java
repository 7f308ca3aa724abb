/*
 * Checks the launch chain and SDK start-up under Robolectric. SplanActivity unpacks game data and,
 * after a real-time countdown, opens SplashActivity, which opens UnityPlayerActivity. The game
 * page then starts TalkingData, QuickSDK and TradPlus, either at once or after its permission
 * request is answered. Every test begins with resetServices, because the singletons and the stubs'
 * static call logs otherwise carry over between tests.
 */
package com.unity3d.player;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.tendcloud.tenddata.TalkingDataGA;
import com.tradplus.ads.open.TradPlusSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.util.Arrays;

/**
 * 启动页到游戏页，游戏页启动各 SDK。
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** 单例和替身的记录在各测试之间清空 */
    @Before
    public void resetServices() {
        // UnityMessagesTest calls this method too, so both test classes start from the same empty
        // state.
        SDKWrapper.mInstance = null;
        TradePlus.mInstance = null;
        UnityPlayer.messages.clear();
        QuickSDK.calls.clear();
        TalkingDataGA.calls.clear();
        TradPlusSdk.calls.clear();
        // Restores ad fill and the non-paying default, because some tests flip these static flags.
        TradPlusSdk.fills = true;
        Payment.getInstance().setPays(false);
    }

    @Test
    public void launcherUnpacksDataAndOpensGameAfterCountdown() throws Exception {
        long start = System.currentTimeMillis();
        SplanActivity splan = Robolectric.buildActivity(SplanActivity.class).setup().get();
        // The data file exists right after setup, so unpacking finishes during launch, before the
        // countdown runs.
        assertTrue(new File(splan.getFilesDir(), "data.txt").exists());

        Intent next = RunGame.awaitNextStarted(splan);
        // awaitNextStarted waits on wall-clock time, so at least 2900 ms must have passed before
        // the next page started.
        assertTrue(System.currentTimeMillis() - start >= 2900);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splan.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sdksStartAtOnceWhenPermissionsAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        // With both permissions granted, no request is made and the SDKs start during setup.
        assertNull(shadowOf(game).getLastRequestedPermission());
        assertSdksStarted(game);
    }

    @Test
    public void sdksStartAfterThePermissionRequestEvenWhenDenied() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Nothing reaches TalkingData while the request with code 1 is still unanswered.
        assertTrue(TalkingDataGA.calls.isEmpty());

        // Every requested permission is answered with PERMISSION_DENIED, to show that start-up
        // does not depend on the grant.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertSdksStarted(game);
    }

    private static void assertSdksStarted(UnityPlayerActivity game) {
        // The stub keeps the id in SharedPreferences, so this returns the same id the activity
        // profiled.
        String deviceId = TalkingDataGA.getDeviceId(game);
        assertEquals(Arrays.asList("init " + game.getString(R.string.TD_APPKEY) + " taptap",
                "profile " + deviceId, "profile " + deviceId + " ANONYMOUS"), TalkingDataGA.calls);
        // If QuickSDK init is missing, indexOf gives -1 and get(-2) throws, which fails the test.
        int init = QuickSDK.calls.indexOf("init " + game.getString(R.string.product_code) + " "
                + game.getString(R.string.product_key));
        assertEquals("setIsLandScape false", QuickSDK.calls.get(init - 1));
        assertEquals("onCreate", QuickSDK.calls.get(init + 1));
        assertEquals(Arrays.asList("setAuthUID true", "initSdk " + game.getString(R.string.Trade_AppId),
                "load " + game.getString(R.string.Trade_RewardVideoId),
                "load " + game.getString(R.string.Trade_InterstitialId)), TradPlusSdk.calls);
    }
}
