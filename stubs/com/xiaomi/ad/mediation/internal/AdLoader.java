// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.internal;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.function.Consumer;

/**
 * What every loader shares: a load answers later on the main thread, as a network answer would,
 * with the ad when the tag id is set and a load error when it is empty.
 */
public abstract class AdLoader {
    private static final int ERROR_NO_TAG_ID = -300;

    /** Whether the network has an ad to give; without one, a load succeeds with no ad. A test sets it. */
    public static boolean fill = true;

    private final String tagId;
    private Handler handler;

    protected AdLoader(String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
        handler = new Handler(Looper.getMainLooper());
    }

    protected void answer(Runnable loaded, Consumer<MMAdError> failed) {
        handler.post(() -> {
            if (tagId == null || tagId.isEmpty()) {
                failed.accept(new MMAdError(ERROR_NO_TAG_ID, "no ad for an empty tag id"));
            } else {
                loaded.run();
            }
        });
    }

    /** Renders a shown ad: a plain blue box with a word on it, filling the container. */
    public static View render(ViewGroup container, String word) {
        TextView view = new TextView(container.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1E5AA8);
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
