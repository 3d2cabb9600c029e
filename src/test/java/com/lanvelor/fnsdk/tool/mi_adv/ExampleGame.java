/*
 * A runnable example that prints instead of asserting. It sets the config, starts the module,
 * shows the splash if init launched one, and idles so the preloads answer. It then runs each
 * chosen job and idles after it, so every answer and log line prints before the next job's header.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The example: a game that uses the ad module, under Robolectric. It starts the module and then runs
 * the jobs named in -Djobs= (comma-separated; all by default), printing each answer and the log.
 * Run: mvn -q test -Dtest=ExampleGame [-Djobs=showNative,closeNative]
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() {
        // Sends every captured log line to standard output so it appears with the answers.
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        // These ids load because AdLoader and MiMoNewSdk only check that an id is not empty.
        FNToolConfig.appId = "2882303761500000001";
        FNToolConfig.AD_NATIVE_ID = "native-0001";
        FNToolConfig.AD_VER_TAG_ID = "video-vertical-0001";
        FNToolConfig.AD_HORIZONTAL_TAG_ID = "video-horizontal-0001";
        FNToolConfig.AD_INTERSTITIAL_HORIZONTAL_ID = "interstitial-horizontal-0001";
        FNToolConfig.AD_INTERSTITIAL_VERTICAL_ID = "interstitial-vertical-0001";
        FNToolConfig.AD_BANNER_ID = "banner-0001";
        FNToolConfig.AD_SPLASH_TAG_ID = "splash-0001";
        FNToolConfig.isDebug = true;
        FNToolConfig.imageWidth = 1080;
        FNToolConfig.imageHeight = 1920;
        FNToolConfig.viewWidth = 1080;
        FNToolConfig.viewHeight = 1920;
        FNToolAdapter.mUid = "player-1001";

        AbsAdv adv = new FNToolAdapter().getAdv();
        System.out.println("== init");
        adv.init(game);
        // Non-null only when init succeeded and a splash id was set, which started SplashActivity.
        Intent splash = shadowOf(game).getNextStartedActivity();
        if (splash != null) {
            System.out.println("== splash");
            Activity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
            // Lets the splash load answer so the activity can finish.
            idle();
            System.out.println("== splash closed: " + splashActivity.isFinishing());
        }
        // Runs the loads that init posted, so the jobs below find ads ready.
        idle();

        SsjjFNParams nativeParams = new SsjjFNParams();
        nativeParams.put("width", 300);
        nativeParams.put("height", 200);
        nativeParams.put("yOffset", 40);
        // LinkedHashMap keeps insertion order, which is the order all jobs run in by default.
        Map<String, Runnable> jobs = new LinkedHashMap<>();
        jobs.put("showNative", () -> adv.showNativeAD(game, nativeParams, answer("showNativeAD")));
        jobs.put("closeNative", () -> adv.closeNativeAD(game, null, answer("closeNativeAD")));
        jobs.put("showBanner", () -> adv.showBannerAD(game, null, answer("showBannerAD")));
        jobs.put("closeBanner", () -> adv.closeBannerAD(game, null, answer("closeBannerAD")));
        jobs.put("release", adv::release);
        jobs.put("showInterstitial", () -> adv.showInterstitialAD(game, null, answer("showInterstitialAD")));
        jobs.put("showVideo", () -> adv.showVideoAD(game, null, answer("showVideoAD")));
        jobs.put("hasLoadedVideo", () -> adv.hasLoadedVideo(game, null, answer("hasLoadedVideo")));

        String wanted = System.getProperty("jobs", "");
        // An empty property means every job; otherwise the names are split on commas.
        List<String> names = wanted.isEmpty() ? List.copyOf(jobs.keySet()) : Arrays.asList(wanted.split(","));
        for (String name : names) {
            // trim lets the list contain spaces after commas.
            Runnable job = jobs.get(name.trim());
            // An unknown name prints the valid names and is skipped; the run does not fail.
            if (job == null) {
                System.out.println("== no job " + name + "; the jobs are " + jobs.keySet());
                continue;
            }
            System.out.println("== " + name);
            job.run();
            // Without this idle a job's load answer would print under the next job's header.
            idle();
        }
    }

    private static SsjjFNListener answer(String call) {
        return (code, msg, params) -> System.out.println(call + " -> code " + code + ", msg " + msg);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
