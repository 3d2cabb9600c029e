// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

/** Loads rewarded videos for the config's user. */
public class MMAdRewardVideo extends AdLoader {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    /**
     * The context is ignored here, whereas the real SDK needs it to request ads.
     */
    public MMAdRewardVideo(Context context, String tagId) {
        super(tagId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        answer(() -> listener.onRewardVideoAdLoaded(fill ? new MMRewardVideoAd(config.userId) : null),
                listener::onRewardVideoAdLoadError);
    }
}
