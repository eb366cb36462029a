/*
 * Checks the game activity under Robolectric by reading two log tags: NBSDK, where each SDK call
 * is recorded, and Unity, where each message sent to the game is recorded. Tests launch through
 * Example.start and drive static activity methods through Example.call. channel() also runs
 * initNBSDK, so the SDK singleton holds a result callback to push codes into. exitStatus traps
 * System.exit with a SecurityManager, so exit paths can be asserted without ending the JVM.
 */
package com.ixderia.myStore;

import static com.ixderia.myStore.Example.call;
import static com.ixderia.myStore.Example.start;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.nbsdk.helper.NBResult;
import com.nbsdk.main.NBSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NBSDKUnityPlayerActivityTest {
	/**
	 * Keeps only message texts, in logging order, so tests compare plain call sequences.
	 */
	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).toList();
	}

	private static NBResult channel() throws Throwable {
		start().setup();
		call("initNBSDK");
		return NBSDK.getInstance().result;
	}

	private static Integer exitStatus(ThrowingRunnable step) throws Throwable {
		// A one-element array lets the anonymous manager record the status, and it stays null when
		// no exit is attempted.
		Integer[] status = {null};
		System.setSecurityManager(new SecurityManager() {
			// Allows every other check, so installing and later removing the manager does not
			// fail.
			@Override public void checkPermission(Permission p) {}
			// Throwing stops the exit after the status is recorded, and the catch below swallows
			// it.
			@Override public void checkExit(int s) { status[0] = s; throw new SecurityException(); }
		});
		try {
			step.run();
		} catch (SecurityException e) {
		} finally {
			// Removed in finally so later tests run without the manager.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	@Test
	public void launchShowsUnityPlayerWithoutTitle() throws Exception {
		Activity activity = start().setup().get();
		assertTrue(activity instanceof NBSDKUnityPlayerActivity);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertSame(activity, UnityPlayer.currentActivity);
		assertTrue(activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0) instanceof UnityPlayer);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void lifecycleReachesSdkInOrder() throws Exception {
		start().setup().pause().stop().destroy();
		assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"), log("NBSDK"));
	}

	@Test
	public void backKeyTellsGameAndIsStillHandled() throws Exception {
		Activity activity = start().setup().get();
		// A true result means the activity consumes back after sending the game the message.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(List.of("SingletonManagers.OnBackKeyDown()"), log("Unity"));
	}

	@Test
	public void initResultsReachGame() throws Throwable {
		NBResult channel = channel();
		channel.onResult(100, Map.of("pfid", "998"));
		channel.onResult(101, Map.of());
		assertEquals(List.of("SingletonManagers.OnNBSDKInitSuccess(998)", "SingletonManagers.OnNBSDKInitFailed()"), log("Unity"));
	}

	@Test
	public void loginResultsReachGame() throws Throwable {
		NBResult channel = channel();
		call("loginNBSDK");
		assertTrue(log("NBSDK").contains("login"));
		channel.onResult(200, Map.of("pfUid", "42", "pfToken", "abc"));
		// A missing pfToken reaches the game as the text null, e.g. OnNBSDKLoginSuccess(42,null).
		channel.onResult(200, Map.of("pfUid", "42"));
		channel.onResult(201, Map.of());
		assertEquals(List.of("SingletonManagers.OnNBSDKLoginSuccess(42,abc)", "SingletonManagers.OnNBSDKLoginSuccess(42,null)",
				"SingletonManagers.OnNBSDKLoginFailed()"), log("Unity"));
	}

	@Test
	public void toastShowsMessage() throws Throwable {
		start().setup();
		call("MakeToast", "Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitEndsProcessUnlessSdkExitsGame() throws Throwable {
		NBResult channel = channel();
		NBSDK.getInstance().exitGame = true;
		// With exitGame true, no System.exit call is expected.
		assertNull(exitStatus(() -> call("gameExit")));
		NBSDK.getInstance().exitGame = false;
		assertEquals(0, (int) exitStatus(() -> call("gameExit")));
		// subList(3, 7) skips onStart, onResume and init, which are logged before gameExit runs.
		assertEquals(List.of("isExitGame", "exit", "isExitGame", "exit"), log("NBSDK").subList(3, 7));
		// Channel result code 500 is also expected to exit with status 0.
		assertEquals(0, (int) exitStatus(() -> channel.onResult(500, Map.of())));
	}
}
