// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

import java.util.Collections;
import java.util.List;

/** Loads native template ads, which render into the config's template container. */
public class MMAdTemplate extends AdLoader {

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }

    /**
     * The context is ignored here, whereas the real SDK needs it to request ads.
     */
    public MMAdTemplate(Context context, String tagId) {
        super(tagId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        answer(() -> listener.onTemplateAdLoaded(
                        Collections.singletonList(new MMTemplateAd(config.getTemplateContainer()))),
                listener::onTemplateAdLoadError);
    }
}
