// Stand-in for the app-wall ad SDK's settings.
package com.ijoysoft.appwall;

public class AppWallParams {

	boolean autoSkip;
	int target;

	public AppWallParams setAutoSkip(boolean autoSkip) {
		this.autoSkip = autoSkip;
		return this;
	}

	public AppWallParams setTarget(int target) {
		this.target = target;
		return this;
	}
}
