/*
 * Opens UnityPlayerActivity at once and finishes itself, so Back from the game does not land on
 * this page.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 闪屏之后的过渡页：打开游戏页面 UnityPlayerActivity 并关闭自己。
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, UnityPlayerActivity.class));
        finish();
    }
}
