// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

/** Loads a splash ad and shows it at once in the config's splash container, then dismisses it. */
public class MMAdSplash extends AdLoader {

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    public MMAdSplash(Context context, String tagId) {
        super(tagId);
    }

    /**
     * Shows and then dismisses at once and never reports a skip, unlike the real SDK's timed,
     * skippable splash.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(() -> {
            render(config.getSplashContainer(), "Splash ad");
            listener.onAdShow();
            listener.onAdDismissed();
        }, listener::onError);
    }
}
