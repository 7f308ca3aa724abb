/*
 * Shows a splash layout, counts down about three seconds, then opens SplashActivity and closes
 * itself. A Timer thread decrements recLen and posts message 1 to the main-thread Handler, which
 * launches the next screen at zero.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.file.SFclass;

import java.util.Timer;
import java.util.TimerTask;

public class SplanActivity extends Activity {
	Timer timer = new Timer();
	// 倒计时秒数
	private int recLen = 3;
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (recLen == 0) {
					timer.cancel();
					startGames();
				}
				break;
			}
		}
	};
    //刚进入活动调用这个函数

    protected void onCreate(Bundle savedInstanceState) {
        SFclass.init(this,"data.zip", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				recLen--;
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// First tick comes after one second, so recLen goes 3, 2, 1, 0, reaching zero on the third
		// tick.
		timer.schedule(task, 1000, 1000);
	}

	@Override
	protected void onDestroy() {
		// 离开启动页时停掉倒计时，不再打开下一个页面
		timer.cancel();
		super.onDestroy();
	}

	private void startGames() {
		Intent intent = new Intent(SplanActivity.this, SplashActivity.class);
		startActivity(intent);
		finish();
	}
}
