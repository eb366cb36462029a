// Stand-in for the NBSDK channel SDK (a sign-in service): each call is logged; the channel's
// results are handed to `result` by whoever plays the channel.
package com.nbsdk.main;

import android.app.Activity;
import android.util.Log;

import com.nbsdk.helper.NBResult;

public class NBSDK {
	private static final NBSDK instance = new NBSDK();
	public NBResult result;
	public boolean exitGame;

	public static NBSDK getInstance() { return instance; }

	public void init(Activity activity, NBResult result) { log("init"); this.result = result; }
	public void login() { log("login"); }
	public boolean isExitGame() { log("isExitGame"); return exitGame; }
	public void exit() { log("exit"); }
	public void onStart() { log("onStart"); }
	public void onStop() { log("onStop"); }
	public void onPause() { log("onPause"); }
	public void onResume() { log("onResume"); }
	public void onDestroy() { log("onDestroy"); }

	private static void log(String name) { Log.d("NBSDK", name); }
}
