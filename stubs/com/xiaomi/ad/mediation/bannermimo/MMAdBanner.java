// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

import java.util.Collections;
import java.util.List;

/** Loads banner ads, which render into the config's banner container. */
public class MMAdBanner extends AdLoader {

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String tagId) {
        super(tagId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        answer(() -> listener.onBannerAdLoaded(fill
                        ? Collections.singletonList(new MMBannerAd(config.getBannerContainer()))
                        : Collections.emptyList()),
                listener::onBannerAdLoadError);
    }
}
