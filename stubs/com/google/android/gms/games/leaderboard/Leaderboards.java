// Stand-in for Google Play Games services (not served here): leaderboards kept in memory, each
// player's best score per leaderboard id. Span and collection are not told apart.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	/** Per leaderboard id, each player's best score by display name. */
	public final Map<String, Map<String, LeaderboardScore>> boards = new LinkedHashMap<>();

	public static class LoadPlayerScoreResult {

		private final LeaderboardScore score;

		LoadPlayerScoreResult(LeaderboardScore score) {
			this.score = score;
		}

		public LeaderboardScore getScore() {
			return score;
		}
	}

	public static class LoadScoresResult {

		private final LeaderboardScoreBuffer scores;

		LoadScoresResult(LeaderboardScoreBuffer scores) {
			this.scores = scores;
		}

		public LeaderboardScoreBuffer getScores() {
			return scores;
		}
	}

	private Map<String, LeaderboardScore> board(String leaderboardId) {
		return boards.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>());
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		LeaderboardScore best = board(leaderboardId).get(Games.currentPlayer.displayName);
		if (best == null || best.getRawScore() < score) {
			board(leaderboardId).put(Games.currentPlayer.displayName,
					new LeaderboardScore(Games.currentPlayer, score));
		}
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
			GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
		// An unconnected client gets a null score here. The Play Games client instead throws
		// IllegalStateException for calls made before it has connected.
		LeaderboardScore score = client.isConnected()
				? board(leaderboardId).get(Games.currentPlayer.displayName) : null;
		return new PendingResult<>(new LoadPlayerScoreResult(score));
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection, int maxResults) {
		List<LeaderboardScore> scores = new ArrayList<>(board(leaderboardId).values());
		scores.sort(Comparator.comparingLong(LeaderboardScore::getRawScore).reversed());
		return new PendingResult<>(new LoadScoresResult(new LeaderboardScoreBuffer(
				scores.subList(0, Math.min(maxResults, scores.size())))));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
	}
}
