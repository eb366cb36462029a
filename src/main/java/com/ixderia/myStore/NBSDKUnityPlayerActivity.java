/*
 * Connects the NB SDK to a Unity scene. Each lifecycle callback runs the base activity first and
 * then forwards to the SDK singleton. Static helpers run SDK init, login and toasts on the UI
 * thread through UnityPlayer.currentActivity. Init registers the one result callback, which turns
 * SDK result codes into UnitySendMessage calls, so login results reach Unity only after initNBSDK
 * has run.
 */
package com.ixderia.myStore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nbsdk.helper.NBResult;
import com.nbsdk.main.NBSDK;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class NBSDKUnityPlayerActivity extends MyUnityPlayerActivity {
	/**
	 * Set to true only when init reports code 100. Because it is static, the value stays set
	 * across activity instances in the same process.
	 */
	private static boolean _sdk_ready = false;
	/**
	 * Joins uid and token into the single string that UnitySendMessage accepts, so "u1" and "t9"
	 * arrive as "u1,t9".
	 */
	private static final String s_UnitySplit = ",";
	/**
	 * Name of the Unity GameObject that receives every message sent from this class.
	 */
	private static final String s_UnityTargetObject = "SingletonManagers";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NBSDK.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NBSDK.getInstance().onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        NBSDK.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        NBSDK.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NBSDK.getInstance().onDestroy();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is reported to Unity but still passed to super, so the default back
		// handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//ループバックをかけてUnityへ通知
			UnityPlayer.UnitySendMessage(s_UnityTargetObject, "OnBackKeyDown", "");
		}
	
		return super.onKeyDown(keyCode, event);
	}

	private static void initNBSDK() {
		// Everything runs on the UI thread. Because the method is static, the activity is taken
		// from UnityPlayer.currentActivity.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				NBSDK.getInstance().init(UnityPlayer.currentActivity, new NBResult() {
					@Override
					public void onResult(int resultCode, Map<String, String> result) {
						// Codes are grouped by hundreds: 1xx for init, 2xx for login, 4xx for
						// logout and 5xx for SDK shutdown. Any other code reaches default and is
						// ignored.
						switch (resultCode) {
							/////初始化成功/////
							case 100:
								
								String developCode = result.get("pfid");
								Log.d("NBSDK", "初始化成功:"+developCode);
								_sdk_ready = true;
								
								developCode.equals("998");
								UnityPlayer.UnitySendMessage(s_UnityTargetObject, "OnNBSDKInitSuccess", developCode);
								break;
							case 101:
								Log.d("NBSDK", "初始化失败");
								UnityPlayer.UnitySendMessage(s_UnityTargetObject, "OnNBSDKInitFailed", "");
								break;
		
		
								/////登录/////
							case 200:
								// Unity receives both values as one comma-joined string and has to
								// split it on s_UnitySplit.
								String pfUid = result.get("pfUid");
								String pfToken = result.get("pfToken");
								Log.d("NBSDK", "登录成功:" + pfUid);
								//登录成功游戏的流程	
								UnityPlayer.UnitySendMessage(s_UnityTargetObject, "OnNBSDKLoginSuccess", pfUid+s_UnitySplit+pfToken);
								break;
							case 201:
								Log.d("NBSDK", "登录失败");
								//登录失败游戏的流程
								UnityPlayer.UnitySendMessage(s_UnityTargetObject, "OnNBSDKLoginFailed", "");
								break;
		
		
								/////退出/////
							case 400:
								// Logout results are only logged, and Unity is not notified.
								Log.d("NBSDK", "登出成功");
								break;
							case 401:
								Log.d("NBSDK", "登出失败");
								break;
		

								/////关闭SDK/////
							case 500:
								// The process ends with status 0 once the SDK reports that it has
								// shut down.
								Log.d("NBSDK", "SDK已成功退出");
								//执行SDK关闭后需要运行的流程
								System.exit(0);
								break;
		
							default:
		
								break;
		
						}
					}
					});
			}
		});
	}

	
	// login
	private static void loginNBSDK() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				NBSDK.getInstance().login();
			}
		});
	}
	
	// toast
	private static void MakeToast(String msg) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(UnityPlayer.currentActivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * When the SDK reports that it handles exit, only exit() is called, and the process then ends
	 * only when the init callback gets code 500. Otherwise the process is ended here right after
	 * exit().
	 */
	private static void gameExit() {
		boolean isExit = NBSDK.getInstance().isExitGame();
		if(isExit) {
			NBSDK.getInstance().exit();
		}
		else {
			NBSDK.getInstance().exit();
			System.exit(0);
		}
	}
}
