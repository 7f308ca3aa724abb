/*
 * Drives UnityToJava messages and the game page's lifecycle through the app's own entry points. It
 * checks what reaches Unity (UnityPlayer.messages) and the QuickSDK, TalkingData and TradPlus
 * stubs. startGame resets shared state, grants both permissions so the SDKs start during setup,
 * and then clears the start-up calls. send delivers a message and idles the main looper, so posted
 * work completes before any assertion.
 */
package com.unity3d.player;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.ExitNotifier;
import com.tendcloud.tenddata.TalkingDataGA;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.banner.TPBanner;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * Unity 的消息和游戏页面的生命周期，从 app 自己的入口进，看到达 Unity 和各替身的结果。
 */
@RunWith(RobolectricTestRunner.class)
public class UnityMessagesTest {

    /**
     * A complete pay request; payWithAMissingFieldPaysNothing sends the same fields without
     * goodsAmount.
     */
    private static final String PAY = "{\"goodsId\":\"g1\",\"goodsName\":\"金币\",\"goodsAmount\":6,\"goodsDesc\":\"60金币\"}";

    /**
     * Kept so that tests can drive further lifecycle steps of the same activity.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        new AppStartTest().resetServices();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = controller.get();
        // Start-up calls are cleared, so each test sees only what its own steps cause.
        QuickSDK.calls.clear();
        TradPlusSdk.calls.clear();
    }

    private static void send(JSONObject message) {
        UnityToJava.UnityCallJava(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(int typeId, String data) throws JSONException {
        // Data travels as a JSON string inside the message, while replies to Unity carry Data as
        // an object.
        send(new JSONObject().put("TypeID", typeId).put("Data", data));
    }

    /** 第 index 条发给 Unity 的消息（负数从末尾数）的 Data，并核对 TypeID */
    private static JSONObject toUnity(int index, int typeId) throws JSONException {
        // For example, with three messages, -1 selects index 2.
        String line = UnityPlayer.messages.get(index < 0 ? UnityPlayer.messages.size() + index : index);
        String prefix = "GameFacade.JavaCallUnity ";
        assertTrue(line.startsWith(prefix));
        JSONObject message = new JSONObject(line.substring(prefix.length()));
        assertEquals(typeId, message.getInt("TypeID"));
        return message.getJSONObject("Data");
    }

    private static void assertResult(JSONObject data, boolean issuccess, String msg) throws JSONException {
        assertEquals(issuccess, data.getBoolean("issuccess"));
        assertEquals(msg, data.getString("msg"));
    }

    private static long quickCalls(String prefix) {
        // Counts QuickSDK calls by prefix; each pay attempt is recorded as pay followed by the
        // order.
        return QuickSDK.calls.stream().filter(call -> call.startsWith(prefix)).count();
    }

    @Test
    public void lifecycleReachesQuickSdk() {
        // restart calls onRestart and then onStart, hence that order in the expected list; the
        // calls made during setup were cleared in startGame.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        game.onActivityResult(5, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 5 -1", "onPause", "onStop", "onDestroy"), QuickSDK.calls);
    }

    @Test
    public void loginAnswersUnityAndHandsOverTheRole() throws JSONException {
        send(0, "{}");
        JSONObject data = toUnity(-1, 0);
        assertResult(data, true, "登录成功");
        assertTrue(QuickSDK.calls.contains("login " + data.getString("userId")));
        // The prefix follows GameRoleInfo's toString, which lists values in the order they were
        // set.
        assertEquals(1, quickCalls("setGameRoleInfo {serverID=1, serverName=服务器1, gameRoleName=石头"));
    }

    @Test
    public void payNeedsLoginAndStopsAfterThreePays() throws JSONException {
        send(1, PAY);
        // Without a login the pay is refused, the next message to Unity is a login reply (TypeID
        // 0), and QuickSDK sees no pay.
        assertResult(toUnity(0, 1), false, "user is not Login");
        toUnity(1, 0);
        assertEquals(0, quickCalls("pay"));

        send(1, PAY);
        JSONObject unpaid = toUnity(-1, 1);
        assertEquals("g1", unpaid.getString("goodsId"));
        assertResult(unpaid, false, "支付失败");

        Payment.getInstance().setPays(true);
        send(1, PAY);
        assertResult(toUnity(-1, 1), true, "支付成功");
        // Sends 2 to 4 reach QuickSDK (unpaid, paid, paid), so the fifth send is refused with a
        // try-later reply and the pay count stays at 3.
        send(1, PAY);
        send(1, PAY);
        assertResult(toUnity(-1, 1), false, "支付失败，请稍后再试");
        assertEquals(3, quickCalls("pay"));
    }

    @Test
    public void payAfterLogoutFailsAsNotLoggedIn() throws JSONException {
        send(0, "{}");
        send(2, "{}");
        // TypeID 2 logs out through QuickSDK, after which pay fails as it did before login.
        assertTrue(QuickSDK.calls.contains("logout"));
        UnityPlayer.messages.clear();
        send(1, PAY);
        assertResult(toUnity(0, 1), false, "user is not Login");
    }

    @Test
    public void payWithAMissingFieldPaysNothing() throws JSONException {
        send(0, "{}");
        UnityPlayer.messages.clear();
        // Without goodsAmount the request is dropped: no pay is made and nothing is sent to Unity.
        send(1, "{\"goodsId\":\"g1\",\"goodsName\":\"金币\",\"goodsDesc\":\"60金币\"}");
        assertEquals(0, quickCalls("pay"));
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void showAdHandsEachTypeOn() throws JSONException {
        send(3, "{\"adType\":\"Video\",\"sceneId\":\"s1\"}");
        JSONObject video = toUnity(-1, 3);
        // A Video request is reported back under the adType rewardvideo.
        assertEquals("rewardvideo", video.getString("adType"));
        assertResult(video, true, "");

        send(3, "{\"adType\":\"Interstitial\",\"sceneId\":\"s2\"}");
        send(3, "{\"adType\":\"Interstitial\",\"sceneId\":\"s2\"}");
        // Both identical interstitial requests are shown; a repeat is not suppressed.
        assertEquals(2, Collections.frequency(TradPlusSdk.calls, "show " + game.getString(R.string.Trade_InterstitialId) + " s2"));

        send(3, "{\"adType\":\"Banner\",\"sceneId\":\"s3\"}");
        RelativeLayout container = game.findViewById(R.id.ad_container);
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof TPBanner);
        int[] location = new int[2];
        banner.getLocationOnScreen(location);
        assertTrue(banner.getHeight() > 0);
        // The banner's bottom edge meets the bottom of the decor view.
        assertEquals(game.getWindow().getDecorView().getHeight(), location[1] + banner.getHeight());
        assertTrue(TradPlusSdk.calls.contains("load " + game.getString(R.string.Trade_BannerId)));
        // Exactly one message reached Unity, the video reply: the interstitial and banner requests
        // send none, and start-up sent none either.
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void rewardVideoRewardsAndReloadsThenFailsWhenNotReady() throws JSONException {
        String unit = game.getString(R.string.Trade_RewardVideoId);
        // Calls TradePlus directly, skipping message dispatch; a show enters the scenario, shows
        // the video, then loads the next one.
        TradePlus.getInstance().showRewardVideo(new JSONObject("{\"sceneId\":\"s1\"}"));
        assertEquals(Arrays.asList("entryAdScenario " + unit + " s1", "show " + unit + " s1", "load " + unit), TradPlusSdk.calls);
        assertResult(toUnity(-1, 3), true, "");

        // From here on, loads do not fill: this show uses the video loaded earlier, but its reload
        // leaves nothing ready.
        TradPlusSdk.fills = false;
        TradePlus.getInstance().showRewardVideo(new JSONObject("{\"sceneId\":\"s1\"}"));
        assertResult(toUnity(-1, 3), true, "");

        TradPlusSdk.calls.clear();
        TradePlus.getInstance().showRewardVideo(new JSONObject("{\"sceneId\":\"s1\"}"));
        assertResult(toUnity(-1, 3), false, "观看失败");
        // With no video ready, the third call fails and only tries another load.
        assertEquals(Arrays.asList("load " + unit), TradPlusSdk.calls);
    }

    @Test
    public void exitAsksBeforeExitingThroughQuickSdk() throws JSONException {
        boolean[] exited = {false};
        // Replacing the exit notifier after setup lets the test see the exit, which the stub
        // reports as a success at once.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exited[0] = true;
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
        send(4, "{}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        // The negative button closes the dialog without exiting.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(exited[0]);

        send(4, "{}");
        // The positive button exits through QuickSDK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exited[0]);
    }

    @Test
    public void stageEventsReachTalkingDataMissions() throws JSONException {
        TalkingDataGA.calls.clear();
        // TDType values 0 to 3 yield only three mission calls, in the order begin, completed,
        // failed, so one of the four types records nothing.
        for (int type = 0; type <= 3; type++) {
            send(new JSONObject().put("TypeID", 7).put("Data", "{}").put("TDdata", new JSONObject()
                    .put("TDType", type).put("stageLevel", 12).put("stagePassFailedMsg", "掉下去了")));
        }
        assertEquals(Arrays.asList("mission begin 12", "mission completed 12", "mission failed 12 掉下去了"),
                TalkingDataGA.calls);
    }

    @Test
    public void userInfoHandsTheRoleToQuickSdk() throws JSONException {
        send(6, "{}");
        assertEquals(1, quickCalls("setGameRoleInfo {serverID=1"));
    }

    @Test
    public void badMessagesDispatchNothing() throws JSONException {
        // Data that is not JSON, and a message with no TypeID, both lead to no QuickSDK call and
        // no reply.
        send(0, "not json");
        send(new JSONObject().put("Data", "{}"));
        assertTrue(QuickSDK.calls.isEmpty());
        assertTrue(UnityPlayer.messages.isEmpty());
    }
}
