/*
 * Runnable demo that plays both the host and Unity. It launches SplanActivity and follows each
 * explicit activity start until none is left. It then grants whatever the last page asked for.
 * Finally it feeds each non-blank line of the file named by the messages property to
 * UnityToJava.UnityCallJava.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 启动示例：在 Robolectric 里做宿主的事（从启动页开始，依次打开 app 要打开的页面，同意权限请求），
 * 再扮演 Unity：消息文件（-Dmessages=FILE）每行一条 JSON，交给 UnityToJava.UnityCallJava。
 * 发给 Unity 的消息由 UnityPlayer 替身打印。
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {

    public static void main(String[] args) {
        // Going through JUnitCore lets RobolectricTestRunner set up Android; the process exits
        // with 0 on success and 1 otherwise.
        Result result = JUnitCore.runClasses(RunGame.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** 倒计时的 Timer 按真实时间走：分小步让主线程处理它的消息，直到 activity 打开下一个页面（最多约 10 秒） */
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // 500 rounds of 20 ms give the roughly 10 second limit; null comes back if nothing started
        // in that time.
        for (int i = 0; next == null && i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(SplanActivity.class).setup().get();
        Intent next = awaitNextStarted(activity);
        // A null intent, or one without a component, ends the chain.
        while (next != null && next.getComponent() != null) {
            System.out.println("start " + next.getComponent().getShortClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // 权限请求的 intent 没有 component：用户同意它
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission
            // counts as granted.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        // If the messages property is unset, Paths.get receives null and throws
        // NullPointerException before any message is sent.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (!line.isBlank()) {
                System.out.println("Unity -> " + line);
                UnityToJava.UnityCallJava(new JSONObject(line));
                // Idling after each line lets main-thread replies finish before the next message.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
