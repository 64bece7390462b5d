/*
 * Background Service that posts reminder notifications. onCreate loads the message list and the
 * last start time from the preference_piano_push file. onStart saves a fresh start time and starts
 * a single worker thread, which wakes every two minutes and, once a day has passed since
 * startTime, posts a notification with the next message from content. setPushcontent replaces and
 * saves the messages through the static instance, and onDestroy interrupts the worker.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import appstamami.piano.tap.tiles.music.R;

import java.util.List;

public class PushService extends Service {
	private static PushService  instance;

	/**
	 * Built-in messages, used until a '|'-separated list has been saved under piano_push.
	 */
	public static String[] content = new String[] {
			"Go back and continue your adventure", "Rescue the squirrel and be hero",
			"New levels is unlocked,Go back challenge it"};
	public static String title = "";

	/**
	 * Created once per service instance; later onStart calls find it set and start no new thread.
	 */
	Thread myThread = null;

	long startTime = 0;

	/**
	 * Added to 1000 to form the notification id, so posts get ids 1000, 1001, 1002 and so on, and
	 * earlier notifications are not replaced.
	 */
	int notificationCount = 0;

	/**
	 * index walks through content and wraps back to 0 when it reaches maxindex.
	 */
	int maxindex = 3;
	int index = 0;

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		SharedPreferences preference = getSharedPreferences(
				"preference_piano_push", MODE_PRIVATE);

		String str = preference.getString("piano_push", "");

		// The value loaded here is overwritten as soon as onStart runs.
		startTime = preference.getLong("start_time", 0);
		
		// The stored text is '|'-separated. With nothing stored yet, the built-in messages stay.
		if (!str.isEmpty()) {
			// The pipe is escaped because a bare | is an empty regex alternation that would split
			// between every character; "a|b|c" gives three messages.
			content = str.split("\\|");
		}

		maxindex = content.length;
		
		Log.e("push_service", "push_service onCreate");

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		Log.e("push_service", "push_service start");
		
		// Each start resets the one-day clock, so the first notification comes a day after the
		// latest start.
		startTime = System.currentTimeMillis();

		SharedPreferences preference = getSharedPreferences(
				"preference_piano_push", MODE_PRIVATE);

		preference.edit().putLong("start_time", startTime).commit();
		if (myThread == null) {

			myThread = new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						do {
							// Checks run every two minutes, so a post lands at most about two
							// minutes after the day has elapsed.
							Thread.sleep(1000 * 60 * 2);

							Log.e("push_service", "push_service foreach");
							
							Log.e("---->", "" + (System.currentTimeMillis() - startTime));
							
							// notify at most once a day
							if(System.currentTimeMillis() - startTime>1000L*60*60*24)
							{
							 
							// startTime is reset and saved before posting, so the next
							// notification waits another full day.
							startTime = System.currentTimeMillis();

							SharedPreferences preference = getSharedPreferences(
									"preference_piano_push", MODE_PRIVATE);

							preference.edit()
									.putLong("start_time", startTime).commit();

							NotificationManager mNotificationManager = (NotificationManager) PushService.this
									.getSystemService(Service.NOTIFICATION_SERVICE);

							int icon = R.drawable.ic_launcher;

							if (title == "") {
								title = "Black PianoTiles";
							}

							CharSequence tickerText = title;
							long when = System.currentTimeMillis();
							Notification notification = new Notification(icon,
									tickerText, when);

							notification.defaults = Notification.DEFAULT_ALL;

							notification.flags |= Notification.FLAG_AUTO_CANCEL;

							Intent notificationIntent = new Intent(
									getApplicationContext(), AppActivity.class);
							PendingIntent contentIntent = PendingIntent
									.getActivity(getApplicationContext(), 0,
											notificationIntent, 0);
							// The wrap runs before use, which also covers content shrinking
							// through setPushcontent while index is past its new end; with three
							// messages index goes 0, 1, 2, then back to 0.
							if (index >= maxindex) {
								index = 0;
							}

							notification.setLatestEventInfo(
									getApplicationContext(), title,
									content[index], contentIntent);
							index++;

							if (notification != null) {
								Log.e("notifacation", "notifacation is ok");

								mNotificationManager.notify(notificationCount + 1000,
										notification);
								notificationCount++;
							}
							}
						} while (true);

					} catch (InterruptedException e) {
						// The interrupt from onDestroy ends up here, which ends the loop and the
						// thread.
						e.printStackTrace();
					}

				}
			});

			myThread.start();

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("push_service", "push_service destroy");
		if (myThread != null) {
			myThread.interrupt();
		}
		
		

	}



	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(500);
		Log.i("RestartPlayerServiceReceiver", "运行的服务数量"+ serviceList.size());
		
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
	
	/**
	 * The live list changes at once, so the worker uses it on its next post, and the raw text is
	 * saved so onCreate restores it after a restart.
	 */
	public  void _setPushcontent(String str) {
		content = str.split("\\|");
		maxindex = content.length;
		SharedPreferences preference = getSharedPreferences(
				"preference_piano_push", MODE_PRIVATE);
		preference.edit().putString("piano_push", str).commit();
	}
	
	public static void  setPushcontent(String str)
	{
		// Relies on onCreate having run, since that is where instance is set.
		instance._setPushcontent(str);
	}
}
