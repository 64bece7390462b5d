// Stand-in for Google Play Games services (not served here): a player.
package com.google.android.gms.games;

public class Player {

	public final String displayName;
	public final String hiResImageUrl;

	public Player(String displayName, String hiResImageUrl) {
		this.displayName = displayName;
		this.hiResImageUrl = hiResImageUrl;
	}
}
