// Stand-in for Google Play Games services (not served here): a player's score on a leaderboard.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {

	private final Player holder;
	private final long rawScore;

	LeaderboardScore(Player holder, long rawScore) {
		this.holder = holder;
		this.rawScore = rawScore;
	}

	public Player getScoreHolder() {
		return holder;
	}

	public String getScoreHolderDisplayName() {
		return holder.displayName;
	}

	public String getScoreHolderHiResImageUrl() {
		return holder.hiResImageUrl;
	}

	public long getRawScore() {
		return rawScore;
	}

	public String getDisplayScore() {
		return String.valueOf(rawScore);
	}
}
