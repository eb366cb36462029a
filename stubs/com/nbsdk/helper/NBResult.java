// Stand-in for the NBSDK channel SDK's result callback.
package com.nbsdk.helper;

import java.util.Map;

public interface NBResult {
	void onResult(int resultCode, Map<String, String> result);
}
