// Stand-in for Google Play Games services (not served here): an in-memory service whose signed-in
// player is the setting currentPlayer, which a test may change to seed other players.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

	public static final String API = "games";
	public static final String SCOPE_GAMES = "games";

	public static Player currentPlayer = new Player("Player", "player.png");

	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Players Players = new Players();
}
