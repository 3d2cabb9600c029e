// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

/** A loaded native template ad. */
public class MMTemplateAd {
    private final ViewGroup container;

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * Rendering never fails here, and clicks or dismissals are never reported, unlike the real
     * SDK.
     */
    public void showAd(TemplateAdInteractionListener listener) {
        AdLoader.render(container, "Native ad");
        listener.onAdLoaded();
        listener.onAdShow();
    }
}
