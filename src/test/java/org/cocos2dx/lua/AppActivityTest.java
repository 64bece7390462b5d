/*
 * Launches AppActivity through Robolectric from the package's launcher intent and checks what
 * onCreate sets up: the engine context, the games client, the reminder service start, and the app
 * wall's screen and count. The other test classes call launch() to reach the same started state.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ijoysoft.appwall.AppWallConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does; run alone, it is the app's start, with its log printed. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Launches AppActivity from the manifest's launcher entry, as the home screen does. */
	static AppActivity launch() {
		Application application = RuntimeEnvironment.getApplication();
		Intent launcher = application.getPackageManager()
				.getLaunchIntentForPackage(application.getPackageName());
		// setup() takes the activity through create, start and resume, so onCreate has already run
		// when the activity is returned.
		return Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
	}

	@Test
	public void launcherStartsAppActivity() {
		ShadowLog.stream = System.out;
		Application application = RuntimeEnvironment.getApplication();
		AppActivity activity = launch();

		// getContext() gives the activity whose onCreate ran last, which has to be this one.
		assertEquals(activity, AppActivity.getContext());
		assertNotNull(RankGoogleServer.mGoogleApiClient);
		// A service intent is only recorded because no PushService was reported running, so
		// onCreate took the startService branch.
		assertEquals(PushService.class.getName(),
				shadowOf(application).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void appWallOpensAndCounts() {
		AppActivity activity = launch();
		AppWall_SDK.IntentActivity();
		assertEquals(AppWallConfig.ACTION_APP_WALL, shadowOf(activity).getNextStartedActivity().getAction());

		// The count starts at 0 because the app wall reports no apps until setTitleNum is called,
		// and getNum is expected to follow whatever count the wall reports.
		assertEquals(0, AppWall_SDK.getNum());
		AppWallConfig.setTitleNum(7);
		assertEquals(7, AppWall_SDK.getNum());
	}
}
