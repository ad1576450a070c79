// Stand-in for the Tapjoy ad network's SDK: logs the connect request and contacts nothing.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
	public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
		Log.i("TapjoyConnect", "connect " + context.getPackageName() + " as " + appID);
	}
}
