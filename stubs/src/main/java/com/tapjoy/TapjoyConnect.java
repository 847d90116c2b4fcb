// Stand-in for the offer-wall SDK's connect call: no network, one log line.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        Log.d("TapjoyConnect", "connect " + appId);
    }
}
