/*
 * init starts this activity only when a splash tag id is set. It makes an empty FrameLayout its
 * content, and the splash SDK renders the ad into it. Skip, dismissal and a load error all call
 * finish, which returns to the game; onAdShow only logs.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanvelor.fnsdk.core.LogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * Shows the splash ad full screen and closes when it is over.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        MMAdSplash splashAd = new MMAdSplash(this, FNToolConfig.AD_SPLASH_TAG_ID);
        // Called before load. With an empty tag id the load ends in onError, as the tests show.
        splashAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // The ad is rendered into this frame, the activity's only content.
        adConfig.setSplashContainer(container);
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtil.i("开屏广告：onAdShow");
            }

            @Override
            public void onAdSkip() {
                LogUtil.i("开屏广告：onAdSkip");
                finish();
            }

            @Override
            public void onAdDismissed() {
                LogUtil.i("开屏广告：onAdDismissed");
                finish();
            }

            @Override
            public void onError(MMAdError error) {
                // The error is only logged; no listener reaches the game from the splash, so a
                // failed splash just closes.
                LogUtil.i("开屏广告加载失败：" + error);
                finish();
            }
        });
    }
}
