// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.bannermimo;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.internal.AdLoader;

/** A loaded banner ad. */
public class MMBannerAd {
    private final ViewGroup container;
    private View view;

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        view = AdLoader.render(container, "Banner ad");
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
        Log.i("MMBannerAd", "destroyed");
    }
}
