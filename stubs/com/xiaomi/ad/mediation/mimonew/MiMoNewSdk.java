// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static final int ERROR_NO_APP_ID = -1;

    /** Starts the SDK for an app: fails for an empty app id. */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (config.debug) {
            Log.d("MiMoNewSdk", "init appId=" + appId + ", appName=" + appName);
        }
        if (appId == null || appId.isEmpty()) {
            listener.onFailed(ERROR_NO_APP_ID);
        } else {
            listener.onSuccess();
        }
    }
}
