/*
 * Drives RankGoogleServer against the in-memory games service and reads what it passes to Lua from
 * the log, where the bridge writes each call as "funcID: value". The tests cover score submission
 * and loading, connected players and the leaderboard screens. They also cover connection failures
 * and the sign-in retry through AppActivity.onActivityResult. Every test starts from a launched
 * AppActivity, so the games client that onCreate built is in place.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankGoogleServerTest {

	private ShadowActivity activity;

	@Before
	public void launch() {
		activity = shadowOf(AppActivityTest.launch());
	}

	/** What reached Lua, as "funcID: value". */
	private static List<String> lua() {
		List<String> calls = new ArrayList<>();
		// Only entries under the bridge's tag are kept, in the order the Lua calls were made.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void scoresAndPlayersReachLua() {
		Player me = Games.currentPlayer;
		RankGoogleServer.login();
		// Eleven other players score 10 to 110 on "top", each while set as the current player, so
		// the top list has more entries than the ten it reports.
		for (int i = 1; i <= 11; i++) {
			Games.currentPlayer = new Player("P" + i, "url" + i);
			RankGoogleServer.commit("top", i * 10);
		}
		Games.currentPlayer = me;
		// The signed-in player has no score yet, and the test expects this lookup to send nothing
		// to Lua: the first call seen is for func 2.
		RankGoogleServer.getMyScore("top", 1);
		// The player's score of 12.9 is reported as 12, so the fraction is cut off, not rounded,
		// before the score is submitted.
		RankGoogleServer.commit("top", 12.9f);
		RankGoogleServer.getMyScore("top", 2);
		RankGoogleServer.getAllPlayerScore("top", 3);
		assertTrue(RankGoogleServer.getConnectedPlayers(4));

		List<String> calls = lua();
		assertEquals("2: Player,player.png,12", calls.get(0));
		// substring(3) drops the "3: " prefix. The rest is "name,image,score" entries joined by |,
		// highest first and at most ten, so P11 at 110 leads and P2 at 20 is tenth, while the
		// player's 12 and P1's 10 fall off.
		String[] ranks = calls.get(1).substring(3).split("\\|");
		assertEquals(10, ranks.length);
		assertEquals("P11,url11,110", ranks[0]);
		assertEquals("P2,url2,20", ranks[9]);
		// The first func-4 call is expected to begin with "unknow". The second reports 11, the
		// number of other players who hold a score.
		assertTrue(calls.get(2).startsWith("4: unknow"));
		assertEquals("4: 11", calls.get(3));
		// Exactly four calls, which confirms that the empty lookup for func 1 sent nothing.
		assertEquals(4, calls.size());
	}

	@Test
	public void notConnectedItOnlyConnects() {
		// While unconnected, these calls are expected only to connect the client. The player has
		// no score on "offline" afterwards, so even the lookup after connecting sends nothing to
		// Lua.
		assertFalse(RankGoogleServer.getConnectedPlayers(1));
		RankGoogleServer.commit("offline", 50);
		RankGoogleServer.getAllPlayerScore("offline", 2);
		assertTrue(RankGoogleServer.mGoogleApiClient.isConnected());
		RankGoogleServer.getMyScore("offline", 3);
		assertEquals(0, lua().size());

		// Each screen request made while disconnected is expected to reconnect instead of opening
		// a screen, so no activity is started.
		RankGoogleServer.disconnect();
		RankGoogleServer.showLeaderboards("offline");
		assertTrue(RankGoogleServer.mGoogleApiClient.isConnected());
		RankGoogleServer.disconnect();
		RankGoogleServer.getAllLeaderboards();
		assertTrue(RankGoogleServer.mGoogleApiClient.isConnected());
		assertNull(activity.getNextStartedActivity());
		assertTrue(RankGoogleServer.getAndoidImageSrc().endsWith("/pianotitlesimage"));
	}

	@Test
	public void leaderboardScreensOpenWhenConnected() {
		RankGoogleServer.login();
		RankGoogleServer.showLeaderboards("weekly");
		ShadowActivity.IntentForResult shown = activity.getNextStartedActivityForResult();
		assertEquals("weekly", shown.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
		assertEquals(10001, shown.requestCode);

		RankGoogleServer.getAllLeaderboards();
		assertEquals(Leaderboards.ACTION_SHOW_ALL_LEADERBOARDS,
				activity.getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void failedConnectShowsItsToastAndSignInLogsInAgain() {
		// failNextConnect makes only the next connect fail with that code. SERVICE_MISSING has no
		// resolution, so a toast is shown and no sign-in screen starts.
		GoogleApiClient.failNextConnect(ConnectionResult.SERVICE_MISSING);
		RankGoogleServer.login();
		assertEquals("This device is not installed google server", ShadowToast.getTextOfLatestToast());
		assertNull(activity.getNextStartedActivityForResult());

		// SIGN_IN_REQUIRED has a resolution, so the sign-in screen is started for result with
		// RC_SIGN_IN and the client stays disconnected.
		GoogleApiClient.failNextConnect(ConnectionResult.SIGN_IN_REQUIRED);
		RankGoogleServer.login();
		assertEquals("Connect google server fail.", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult signIn = activity.getNextStartedActivityForResult();
		assertEquals(RankGoogleServer.RC_SIGN_IN, signIn.requestCode);
		assertFalse(RankGoogleServer.mGoogleApiClient.isConnected());

		// Returning RESULT_OK for that request goes through AppActivity.onActivityResult, whose
		// login now connects because no further failure is queued.
		activity.receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertTrue(RankGoogleServer.mGoogleApiClient.isConnected());
	}
}
