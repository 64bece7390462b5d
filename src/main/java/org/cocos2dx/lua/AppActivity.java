package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The game's main activity: it sets up the app wall and the Google Play Games client, starts the
 * daily reminder service, and hands the Java side's results back to Lua.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppWall_SDK.getInstance().init(this);
		RankGoogleServer.init(this);
		if (!PushService.isServiceRunning(this, PushService.class.getName())) {
			startService(new Intent(this, PushService.class));
		}
	}

	/**
	 * Calls the Lua function funcID with value, on the GL thread.
	 */
	public void toLua(final int funcID, final String value) {
		runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcID, value);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A resolved sign-in comes back here: log in again.
		if (requestCode == RankGoogleServer.RC_SIGN_IN && resultCode == RESULT_OK) {
			RankGoogleServer.login();
		}
	}
}
