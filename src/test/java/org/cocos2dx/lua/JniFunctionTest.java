/*
 * Checks the helpers that JniFunction exposes to Lua: the device id, image encoding, logging,
 * network state and version name. Each test first launches AppActivity. The image test and the log
 * test use that activity's files directory.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class JniFunctionTest {

	private AppActivity activity;

	@Before
	public void launch() {
		activity = AppActivityTest.launch();
	}

	@Test
	public void macIdIsTheDeviceUuidOnEveryCall() {
		String id = JniFunction.getMacID();
		// UUID.fromString throws on text that is not a UUID, so this line alone fails the test for
		// a badly formed id. The second call must then give the same text.
		UUID.fromString(id);
		assertEquals(id, JniFunction.getMacID());
	}

	@Test
	public void imageComesBackAsUrlEncodedBase64OrNullWhenMissing() throws Exception {
		// With 300 bytes, i from 256 to 299 wraps to 0 to 43, so every byte value 0 to 255 is
		// present and any lossy text encoding would show up on decoding.
		byte[] bytes = new byte[300];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) i;
		}
		File image = new File(activity.getFilesDir(), "image.png");
		Files.write(image.toPath(), bytes);

		String text = JniFunction.getByteFromImage(image.getPath());
		// The encoding is undone in reverse order, URL-decoding first and then Base64, and the
		// result must equal the bytes written.
		assertArrayEquals(bytes, Base64.decode(URLDecoder.decode(text, "UTF-8"), Base64.DEFAULT));
		// A path with no file behind it gives null, not an empty string.
		assertNull(JniFunction.getByteFromImage(new File(activity.getFilesDir(), "none.png").getPath()));
	}

	@Test
	public void logsGoToTheLogAndToLogTxt() throws Exception {
		// cclog returns an empty string, and its text must appear under the tag "lua --cclog".
		assertEquals("", JniFunction.cclog("level 3"));
		assertEquals("level 3", ShadowLog.getLogsForTag("lua --cclog").get(0).msg);

		assertEquals("", JniFunction.logtofile("first"));
		JniFunction.logtofile("second");
		// log.txt must hold one line per call, in call order, so logtofile has to append rather
		// than overwrite.
		assertEquals(Arrays.asList("first", "second"),
				Files.readAllLines(new File(activity.getFilesDir(), "log.txt").toPath()));
	}

	/**
	 * Registers network info of the given type with Robolectric's ConnectivityManager shadow, as
	 * connected or disconnected. Calling it again for the same type replaces the earlier info,
	 * which the test below relies on.
	 */
	private void network(int type, boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void networkStateFollowsWifiThenMobile() {
		network(ConnectivityManager.TYPE_WIFI, true);
		network(ConnectivityManager.TYPE_MOBILE, false);
		assertTrue(JniFunction.isLocalWiFiAvailable());
		assertTrue(JniFunction.isInternetConnectionAvailable());

		// With mobile up and Wi-Fi down, only the overall check is true, so
		// isInternetConnectionAvailable must look beyond Wi-Fi.
		network(ConnectivityManager.TYPE_WIFI, false);
		network(ConnectivityManager.TYPE_MOBILE, true);
		assertFalse(JniFunction.isLocalWiFiAvailable());
		assertTrue(JniFunction.isInternetConnectionAvailable());

		// Wi-Fi is still down from the step above, so once mobile goes down as well no connection
		// remains.
		network(ConnectivityManager.TYPE_MOBILE, false);
		assertFalse(JniFunction.isInternetConnectionAvailable());
	}

	@Test
	public void versionIsTheManifestsVersionName() {
		// The test expects the versionName that the manifest used in the test run declares.
		assertEquals("1.0", JniFunction.getVersion());
	}
}
