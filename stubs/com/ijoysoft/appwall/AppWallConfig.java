// Stand-in for the app-wall ad SDK: it keeps its settings, opens the wall as an activity intent and
// counts the apps on the wall, none unless a test sets a count.
package com.ijoysoft.appwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AppWallConfig {

	public static final String ACTION_APP_WALL = "com.ijoysoft.appwall.SHOW";

	private static AppWallParams params;
	private static int titleNum;

	public static void init(Context context, AppWallParams appWallParams) {
		params = appWallParams;
	}

	public static void IntentActivity(Activity activity) {
		activity.startActivity(new Intent(ACTION_APP_WALL)
				.putExtra("autoSkip", params.autoSkip).putExtra("target", params.target));
	}

	public static String getTitleNum(Context context) {
		return String.valueOf(titleNum);
	}

	public static void setTitleNum(int num) {
		titleNum = num;
	}
}
