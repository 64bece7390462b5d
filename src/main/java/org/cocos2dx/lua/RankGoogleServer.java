/*
 * Static bridge between the game and Google Play Games. init builds one GoogleApiClient with
 * Games, Plus and Drive scopes and keeps the activity. Sign-in, leaderboard screens, score
 * loading, score submission and connected-player counts all use that client, and several of them
 * only call connect() when it is not connected. Loaded results go back to Lua through
 * context.toLua, using a callback id kept in a static field. Each score is formatted as name,
 * image URL and display score, joined by commas, with '|' between players.
 */
package org.cocos2dx.lua;

import android.content.IntentSender;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;

public class RankGoogleServer {

	static GoogleApiClient mGoogleApiClient;

	/**
	 * Request code for startResolutionForResult; REQUEST_LEADERBOARD also has the value 10001.
	 */
	static int RC_SIGN_IN = 10001;

	static String mAccountName;

	static AppActivity context;

	/**
	 * Path under external storage, exposed only through getAndoidImageSrc.
	 */
	public static String imageSrc = Environment.getExternalStorageDirectory()
			+ "/pianotitlesimage";

	public static String getAndoidImageSrc() {

		return imageSrc;

	}

	public static void init(AppActivity context) {

		mGoogleApiClient = new GoogleApiClient.Builder(context)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

					@Override
					public void onConnectionSuspended(int cause) {
						Log.e("---->", "onConnectionSuspended");
						// Reconnects as soon as the connection is suspended.
						mGoogleApiClient.connect();

					}

					@Override
					public void onConnected(Bundle connectionHint) {

						Log.e("---->", "onConnected");

					}
				})
				.addOnConnectionFailedListener(
						new GoogleApiClient.OnConnectionFailedListener() {

							@Override
							public void onConnectionFailed(
									ConnectionResult connectionResult) {
			
								Log.e("--->", "onConnectionFailed  getErrorCode:"
								 + connectionResult.getErrorCode());
								

								// When a resolution exists, such as a sign-in prompt, it is
								// started in the activity with RC_SIGN_IN; if sending its intent
								// fails, connect is tried again.
								if (connectionResult.hasResolution()) {
									try {
										connectionResult
												.startResolutionForResult(
														context, RC_SIGN_IN);
									} catch (IntentSender.SendIntentException e) {

										// Try connecting again.
										mGoogleApiClient.connect();
									}
								}
								
								// SERVICE_MISSING means Google Play services is not on the device.
								if(connectionResult.getErrorCode()==ConnectionResult.SERVICE_MISSING){
									
									// A toast appears on every failure, including one that has
									// also started a resolution.
									Toast.makeText(context,
											"This device is not installed google server",
											Toast.LENGTH_SHORT).show();

								}
								else{
									
									Toast.makeText(context,
											"Connect google server fail.",
											Toast.LENGTH_SHORT).show();
								}

							}
						}).addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
				.addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER).build();

		// All the other methods use this static activity and the client built above, so init must
		// run before any of them.
		RankGoogleServer.context = context;

	}

	public static void login() {
		// This only starts connecting; the outcome arrives through the callbacks set in init.
		if (!mGoogleApiClient.isConnected()) {
			Log.e("google","login  2");
			mGoogleApiClient.connect();
		}
	}

	public static void disconnect() {

		if (mGoogleApiClient != null) {

			mGoogleApiClient.disconnect();
		}

	}

	private static final int REQUEST_LEADERBOARD = 10001;

	public static void showLeaderboards(String LEADERBOARD_ID) {
		Log.e("", "showLeaderboards");
		// When not connected, the call only starts connecting, and the board appears only on a
		// later call.
		if (mGoogleApiClient.isConnected()) {
			context.startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
							LEADERBOARD_ID), REQUEST_LEADERBOARD);
		} else {
			mGoogleApiClient.connect();
		}

	}

	static int myScoreFuncID = -1;

	public static void getMyScore(String LEADERBOARD_ID, final int funcID) {

		// The id is kept in a static field, so if a second call arrives before the first result,
		// both results report to the latest id.
		myScoreFuncID = funcID;

		Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(mGoogleApiClient,
						LEADERBOARD_ID, 2, 0)
				.setResultCallback(
						new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

							@Override
							public void onResult(Leaderboards.LoadPlayerScoreResult result) {

								LeaderboardScore leaderboardScore = result
										.getScore();
								// When the player has no score on this board, nothing is sent to
								// Lua.
								if (leaderboardScore != null) {
									Log.e("------>", "onResult "
											+ leaderboardScore.getDisplayScore()
											+ " rawScore:"
											+ leaderboardScore.getRawScore());

									// For example, a player named Ann with image URL U and display
									// score 120 gives "Ann,U,120".
									String rankStr = leaderboardScore
											.getScoreHolderDisplayName()
											+ ","
											+ leaderboardScore
													.getScoreHolderHiResImageUrl()
											+ ","
											+ leaderboardScore
													.getDisplayScore();

									context.toLua(myScoreFuncID, rankStr);

								}

							}
						});
	}

	static int functionID = -1;

	public static void getAllPlayerScore(final String LEADERBOARD_ID,
			final int funcid) {
		if (!mGoogleApiClient.isConnected()) {
			mGoogleApiClient.connect();
		} else {
			// The id is stored only on the connected path; a disconnected call starts connecting
			// and sends nothing to Lua.
			functionID = funcid;

			// At most 10 top scores are requested.
			Games.Leaderboards
					.loadTopScores(mGoogleApiClient, LEADERBOARD_ID, 2, 0, 10)
					.setResultCallback(
							new ResultCallback<Leaderboards.LoadScoresResult>() {

								@Override
								public void onResult(Leaderboards.LoadScoresResult result) {
									Log.e("---onResult>",
											"getAllPlayerScore onResult");
									LeaderboardScoreBuffer scores = result
											.getScores();

									String rankStr = "";
									if (scores != null) {
										for (LeaderboardScore leaderboardScore : scores) {
											// A '|' goes before every entry except the first, so
											// two players give "A,U1,50|B,U2,40".
											if (rankStr != "") {
												rankStr += "|";
											}

											rankStr += leaderboardScore
													.getScoreHolderDisplayName()
													+ ","
													+ leaderboardScore
															.getScoreHolderHiResImageUrl()
													+ ","
													+ leaderboardScore
															.getDisplayScore();

											Log.e("-getAllPlayerScore----->",
													"onResult "
															+ leaderboardScore
																	.getDisplayScore()
															+ " rawScore:"
															+ leaderboardScore
																	.getRawScore());
										}
										
										// The buffer is released once the loop ends; when scores
										// is null, nothing is sent to Lua.
										scores.release();
										Log.e("---rankStr>", rankStr);

										context.toLua(functionID, rankStr);
									}

								}
							});

		}
	}

	public static void getAllLeaderboards() {

		if (!mGoogleApiClient.isConnected()) {
			mGoogleApiClient.connect();
		} else {
			context.startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient),
					REQUEST_LEADERBOARD);
		}
	}

	public static void commit(String LEADERBOARD_ID, float score) {
		if (mGoogleApiClient.isConnected()) {
			Log.e("------>", score + "");

			// The float is cast to long, which drops the fraction, so 12.9 submits 12; nothing is
			// submitted when the client is not connected.
			Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID,
					(long) score);

		}

	}

	static int connectedPlayersFuncID = 0;

	/**
	 * Returns false without connecting when the client is not connected, and true once the load
	 * has been requested.
	 */
	public static boolean getConnectedPlayers(int funcID) {

		if (!mGoogleApiClient.isConnected()) {
			Log.e("", "getConnectedPlayers --- > 11");
			return false;
		} else {
			Log.e("", "getConnectedPlayers --- > ");
			connectedPlayersFuncID = funcID;
			
			// Lua first gets a placeholder made of "unknow" plus the current millisecond time mod
			// 100, for example "unknow7" or "unknow42", and then the player count when the load
			// finishes.
			context.toLua(connectedPlayersFuncID, "unknow"+System.currentTimeMillis()%100);
			Games.Players
					.loadConnectedPlayers(mGoogleApiClient, false)
					.setResultCallback(
							new ResultCallback<Players.LoadPlayersResult>() {

								@Override
								public void onResult(
										Players.LoadPlayersResult result) {
									int num = 0;
								PlayerBuffer players =	result.getPlayers();
								// Players are counted by iterating the buffer, and the count is
								// sent as a decimal string.
								for(Player player :players)
								{
									num++;
								}
								players.release();

								
									Log.e("", "num --- > " + num);
									context.toLua(
											connectedPlayersFuncID,
											num + "");
								}
							});

			return true;
		}

	}

}
