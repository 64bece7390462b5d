// Stand-in for Google Play Games services (not served here): the connected players are the other
// players who hold a score on any leaderboard.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Players {

	public static class LoadPlayersResult {

		private final PlayerBuffer players;

		LoadPlayersResult(PlayerBuffer players) {
			this.players = players;
		}

		public PlayerBuffer getPlayers() {
			return players;
		}
	}

	public PendingResult<LoadPlayersResult> loadConnectedPlayers(GoogleApiClient client,
			boolean forceReload) {
		Map<String, Player> players = new LinkedHashMap<>();
		for (Map<String, LeaderboardScore> board : Games.Leaderboards.boards.values()) {
			for (LeaderboardScore score : board.values()) {
				players.put(score.getScoreHolder().displayName, score.getScoreHolder());
			}
		}
		players.remove(Games.currentPlayer.displayName);
		return new PendingResult<>(
				new LoadPlayersResult(new PlayerBuffer(new ArrayList<>(players.values()))));
	}
}
