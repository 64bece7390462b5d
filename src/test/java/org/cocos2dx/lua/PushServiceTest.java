/*
 * Tests the reminder service through Robolectric-built instances. The message list set from Lua
 * must outlive a service instance, and a due reminder must post the next message as a
 * notification. AppActivity must start the service only when the ActivityManager does not report
 * it running. The tests read and set the service fields content, maxindex, index and startTime
 * directly.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void messagesFromLuaSurviveANewServiceInstance() {
		Robolectric.buildService(PushService.class).create();
		PushService.setPushcontent("one|two");

		// The second instance's create() must bring back the messages set through the first, so
		// the list is kept beyond one instance. maxindex counts the two parts split at the pipe.
		PushService restored = Robolectric.buildService(PushService.class).create().get();
		assertArrayEquals(new String[] {"one", "two"}, PushService.content);
		assertEquals(2, restored.maxindex);
	}

	@Test
	public void postsTheNextMessageOnceADayHasPassed() throws Exception {
		PushService service = Robolectric.buildService(PushService.class).create().startCommand(0, 1).get();
		PushService.setPushcontent("one|two");
		// index 2 with two messages, and a start time moved back 25 hours so that more than a day
		// has passed. The assertions below expect index 2, past the last message, to wrap to the
		// first one, "one", and index then to become 1.
		service.index = 2;
		service.startTime -= 25 * 60 * 60 * 1000L;

		NotificationManager manager = (NotificationManager) service
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = null;
		// The service posts on its own schedule, so the loop polls for notification id 1000 once a
		// second for up to 150 seconds before giving up.
		for (int second = 0; second < 150 && notification == null; second++) {
			Thread.sleep(1000);
			notification = shadowOf(manager).getNotification(1000);
		}
		assertEquals("Black PianoTiles", shadowOf(notification).getContentTitle());
		assertEquals("one", shadowOf(notification).getContentText());
		assertEquals(1, service.index);
	}

	@Test
	public void appActivityStartsTheServiceOnlyWhenItIsNotRunning() {
		Context context = RuntimeEnvironment.getApplication();
		// No services have been reported to the ActivityManager shadow yet, so the check is false.
		assertFalse(PushService.isServiceRunning(context, PushService.class.getName()));

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(context, PushService.class);
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
		assertTrue(PushService.isServiceRunning(context, PushService.class.getName()));

		// With the service now reported running, launching the activity must start no service.
		AppActivityTest.launch();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
