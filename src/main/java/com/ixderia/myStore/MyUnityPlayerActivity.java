/*
 * Sets up crash reporting, logging and continuing if that fails, then requests a fullscreen window
 * with no title bar before the Unity player activity is created.
 */
package com.ixderia.myStore;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayerActivity;

public class MyUnityPlayerActivity extends UnityPlayerActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		}
		catch (Exception e) { 
			Log.e("myStore", "CrashReport", e);
		} //之类不影响正常流程

	    // タイトルバーを非表示にする
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // フルスクリーンを設定
	    setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	    // Comes after the window feature and theme calls, because a window feature has to be
	    // requested before content is added to the window.
	    super.onCreate(null);
	}
}
