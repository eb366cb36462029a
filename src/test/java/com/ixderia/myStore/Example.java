/*
 * Drives the launcher activity through one channel session end to end: start builds whatever
 * activity the package's launch intent names, call invokes static methods of
 * NBSDKUnityPlayerActivity by name through reflection, and run feeds init and login results into
 * the callback the SDK singleton holds, doing so only after initNBSDK.
 */
package com.ixderia.myStore;

import android.app.Activity;
import android.content.Intent;

import com.nbsdk.main.NBSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/** Plays the game and the channel. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Throwable {
		start().setup();
		call("initNBSDK");
		NBSDK.getInstance().result.onResult(100, Map.of("pfid", "998"));
		call("loginNBSDK");
		NBSDK.getInstance().result.onResult(200, Map.of("pfUid", "42", "pfToken", "abc"));
		call("MakeToast", "Hello");
	}

	static ActivityController<? extends Activity> start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixderia.myStore");
		// Class.forName loads the launcher class named by the intent, and asSubclass throws
		// ClassCastException if that class is not an Activity.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static void call(String name, Object... args) throws Throwable {
		// Every declared method with a matching name is invoked, so any overloads would each get
		// the same arguments.
		for (Method m : NBSDKUnityPlayerActivity.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				try {
					// The null receiver requires the target method to be static.
					m.invoke(null, args);
				} catch (InvocationTargetException e) {
					// Unwraps the reflection wrapper so callers see the method's own exception.
					throw e.getCause();
				}
			}
		}
	}
}
