/*
 * Robolectric tests whose ad loads answer only when the main looper is idled, because AdLoader
 * posts every answer there. setUp resets the static config before each case. Each test then checks
 * the answers gathered by one listener, the window attributes of shown dialogs, started activities
 * and log text. Messages are matched exactly or as substrings, so changing any text in the module
 * breaks tests here.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;
import com.lanvelor.fnsdk.tool.adv.NativeDialog;
import com.xiaomi.ad.mediation.internal.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The module's jobs as a game runs them: through FNToolAdapter, on the stand-in ad SDK, at density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdvMiTest {
    private Activity game;
    private AbsAdv adv;
    /**
     * Each answer is stored as code, a space, then message, in arrival order. JUnit makes a new
     * test instance per case, so the list starts empty.
     */
    private final List<String> answers = new ArrayList<>();
    private final SsjjFNListener listener = (code, msg, params) -> answers.add(code + " " + msg);

    /**
     * FNToolConfig and AdLoader.fill are static, so one test's changes would leak into the next
     * without this reset.
     */
    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        FNToolConfig.appId = "app-1";
        FNToolConfig.AD_NATIVE_ID = "native-1";
        FNToolConfig.AD_VER_TAG_ID = "video-ver-1";
        FNToolConfig.AD_HORIZONTAL_TAG_ID = "video-hor-1";
        FNToolConfig.AD_INTERSTITIAL_HORIZONTAL_ID = "inter-hor-1";
        FNToolConfig.AD_INTERSTITIAL_VERTICAL_ID = "inter-ver-1";
        FNToolConfig.AD_BANNER_ID = "banner-1";
        // Empty so init starts no splash; tests that want a splash set an id themselves.
        FNToolConfig.AD_SPLASH_TAG_ID = "";
        FNToolConfig.isHorizontal = false;
        AdLoader.fill = true;
        // A new adapter per test gives a new module with no earlier load state.
        adv = new FNToolAdapter().getAdv();
    }

    /**
     * Runs everything posted to the main looper, including load answers. Any assertion about a
     * loaded ad must come after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After this the preloads have answered, so shows of loaded ads can answer without waiting.
     */
    private void initAndLoad() {
        adv.init(game);
        idle();
    }

    /**
     * A substring match over every captured log line, whatever its tag.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    private static long loggedTimes(String text) {
        // Counts only lines equal to the text, so a message with extra text added is not counted.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.equals(text)).count();
    }

    /**
     * Returns the first shown dialog of that class, or null if none was shown.
     */
    private static <T extends Dialog> T dialog(Class<T> kind) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                return kind.cast(dialog);
            }
        }
        return null;
    }

    /**
     * Compares pixel values; under xhdpi one dp is two pixels.
     */
    private static void assertWindow(Dialog dialog, int width, int height, int x, int y, int gravity) {
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        assertEquals(width, attributes.width);
        assertEquals(height, attributes.height);
        assertEquals(x, attributes.x);
        assertEquals(y, attributes.y);
        assertEquals(gravity, attributes.gravity);
    }

    @Test
    public void initStartsSdkPreloadsEveryKindAndStartsSplashOnlyWithTagId() {
        // One log line per kind shows that init started the SDK and preloaded the video, banner,
        // interstitial and native ads.
        initAndLoad();
        assertTrue(logged("MIMOAdSdk初始化成功"));
        assertTrue(logged("请求广告成功"));
        assertTrue(logged("Banner广告：onBannerAdLoaded"));
        assertTrue(logged("插屏广告加载成功"));
        assertTrue(logged("原生广告 -> onTemplateAdLoaded"));
        assertNull(shadowOf(game).getNextStartedActivity());

        // A new adapter gives a new module, so this init runs from the start with the splash id
        // set.
        FNToolConfig.AD_SPLASH_TAG_ID = "splash-1";
        new FNToolAdapter().getAdv().init(game);
        Intent splash = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void initFailureIsLoggedAndCreatesNoLoader() {
        // An empty appId makes MiMoNewSdk report -1. After that no loader and no splash start,
        // even though a splash id is set.
        FNToolConfig.appId = "";
        FNToolConfig.AD_SPLASH_TAG_ID = "splash-1";
        initAndLoad();
        assertTrue(logged("MIMOAdSdk初始化失败：-1"));
        assertFalse(logged("Start load video ad"));
        assertFalse(logged("原生广告是否自动播放"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void splashShowsAdInItsContainerAndCloses() {
        FNToolConfig.AD_SPLASH_TAG_ID = "splash-1";
        adv.init(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The intent from init is used to build the splash activity, the way the system would
        // launch it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        ViewGroup container = (ViewGroup) splash.findViewById(android.R.id.content);
        // Child 0 of the content view is the activity's FrameLayout, and it must hold exactly one
        // rendered ad view.
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesWhenItsAdFails() {
        // Built without an intent and with the empty splash id from setUp, so the load fails and
        // onError logs and finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertTrue(splash.isFinishing());
        assertTrue(logged("开屏广告加载失败"));
    }

    @Test
    public void nativeShowSizesDialogByDefaultOrFromParams() {
        initAndLoad();
        // Null params give the default size, 700 by 500 pixels, centred with no offset.
        adv.showNativeAD(game, null, listener);
        idle();
        assertEquals(List.of("0 原生广告展示成功"), answers);
        NativeDialog dialog = dialog(NativeDialog.class);
        assertWindow(dialog, 700, 500, 0, 0, Gravity.CENTER);
        assertEquals(1, dialog.getDialogLayout().getChildCount());

        // Closing and idling lets the next native ad load before the second show.
        adv.closeNativeAD(game, null, listener);
        idle();
        SsjjFNParams params = new SsjjFNParams();
        params.put("width", 300);
        params.put("height", 200);
        params.put("xOffset", 10);
        params.put("yOffset", -20);
        adv.showNativeAD(game, params, listener);
        idle();
        // The params are in dp and double at density 2: 300 and 200 become 600 and 400, and 10
        // becomes 20. -20 becomes -39, not -40, which matches 2 × -20 + 0.5 cut toward zero;
        // changing how pixels are rounded breaks this line.
        assertWindow(dialog(NativeDialog.class), 600, 400, 20, -39, Gravity.CENTER);
    }

    @Test
    public void nativeWidthWithoutHeightKeepsDefaultSize() {
        initAndLoad();
        SsjjFNParams params = new SsjjFNParams();
        // width alone is not used; the size applies only when both width and height are given.
        params.put("width", 300);
        adv.showNativeAD(game, params, listener);
        idle();
        assertWindow(dialog(NativeDialog.class), 700, 500, 0, 0, Gravity.CENTER);
    }

    @Test
    public void nativeCloseEmptiesAndHidesDialog() {
        initAndLoad();
        adv.showNativeAD(game, null, listener);
        idle();
        NativeDialog dialog = dialog(NativeDialog.class);
        adv.closeNativeAD(game, null, listener);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, dialog.getDialogLayout().getChildCount());
        // Two load logs show that closing also starts loading the next native ad.
        assertEquals(2, loggedTimes("原生广告 -> onTemplateAdLoaded"));
    }

    @Test
    public void bannerShowsAtBottomAndCloseHidesIt() {
        initAndLoad();
        adv.showBannerAD(game, null, listener);
        idle();
        assertEquals(List.of("0 banner展示成功"), answers);
        BannerDialog dialog = dialog(BannerDialog.class);
        // At the bottom, centred horizontally, 800 by 180 pixels, with the ad view inside.
        assertWindow(dialog, 800, 180, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        assertEquals(1, dialog.getDialogLayout().getChildCount());

        adv.closeBannerAD(game, null, listener);
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void releaseDestroysBannerAd() {
        initAndLoad();
        // There is no idle between show and release, since the banner loaded during initAndLoad.
        // release must destroy it, which removes its view from the container.
        adv.showBannerAD(game, null, listener);
        BannerDialog dialog = dialog(BannerDialog.class);
        adv.release();
        assertEquals(0, dialog.getDialogLayout().getChildCount());
    }

    @Test
    public void interstitialShowAnswersAndPreloadsNext() {
        initAndLoad();
        adv.showInterstitialAD(game, null, listener);
        idle();
        assertEquals(List.of("0 插屏视频播放完成"), answers);
        // The second show answers without an idle, so the next interstitial had already loaded
        // during the first show's idle.
        adv.showInterstitialAD(game, null, listener);
        assertEquals(2, answers.size());
    }

    @Test
    public void videoShowAnswersOnRewardAndCheckSaysReady() {
        // Set before init here; the log check below shows the video request carries this id.
        FNToolAdapter.mUid = "player-7";
        initAndLoad();
        adv.hasLoadedVideo(game, null, listener);
        adv.showVideoAD(game, null, listener);
        // Both answer without an idle because init's idle already loaded the video. The reward
        // answer has an empty message.
        assertEquals(List.of("0 视频已就绪", "0 "), answers);
        assertTrue(logged("userId=player-7"));
    }

    @Test
    public void showsBeforeLoadArrivesShowOnArrival() {
        // Shows called before any load arrives give no answer yet. After idle each answers in the
        // order listed.
        adv.init(game);
        adv.showNativeAD(game, null, listener);
        adv.showBannerAD(game, null, listener);
        adv.showInterstitialAD(game, null, listener);
        assertTrue(answers.isEmpty());
        idle();
        assertEquals(List.of("0 banner展示成功", "0 插屏视频播放完成", "0 原生广告展示成功"), answers);

        answers.clear();
        // The native load started by the first show is still pending, so this show also waits for
        // idle.
        adv.showNativeAD(game, null, listener);
        assertTrue(answers.isEmpty());
        idle();
        assertEquals(List.of("0 原生广告展示成功"), answers);
    }

    @Test
    public void videoNotReadyAnswersAtOnceAndCheckTellsLoadingOrFailure() {
        // With an empty vertical video id, the video load fails with AdLoader's -300. A check
        // during loading answers at once with the loading message. A null listener must not throw.
        // After idle a check reports the failure with the error text, and a show answers not
        // ready. Across these calls the load starts three times in all.
        FNToolConfig.AD_VER_TAG_ID = "";
        adv.init(game);
        adv.hasLoadedVideo(game, null, listener);
        adv.hasLoadedVideo(game, null, null);
        idle();
        adv.hasLoadedVideo(game, null, listener);
        idle();
        adv.showVideoAD(game, null, listener);
        assertEquals(List.of("1 视频正在加载中，请稍后",
                "1 视频已加载失败，错误信息：MMAdError{errorCode=-300, errorMessage=no ad for an empty tag id}",
                "1 视频未加载完成，请稍后重试"), answers);
        assertEquals(3, loggedTimes("Start load video ad"));
    }

    @Test
    public void emptyTagIdGivesNativeAndBannerFailure() {
        FNToolConfig.AD_NATIVE_ID = "";
        FNToolConfig.AD_BANNER_ID = "";
        initAndLoad();
        adv.showNativeAD(game, null, listener);
        adv.showBannerAD(game, null, listener);
        idle();
        // The native failure answer carries the error code and message; the banner failure does
        // not.
        assertEquals(List.of("1 原生广告加载失败, code = -300, msg = no ad for an empty tag id", "1 banner加载失败"),
                answers);
    }

    @Test
    public void horizontalPicksHorizontalInterstitialAndVideoLoaders() {
        // The vertical ids are emptied, so these answers succeed only if horizontal mode uses the
        // horizontal ids.
        FNToolConfig.isHorizontal = true;
        FNToolConfig.AD_INTERSTITIAL_VERTICAL_ID = "";
        FNToolConfig.AD_VER_TAG_ID = "";
        initAndLoad();
        adv.showInterstitialAD(game, null, listener);
        adv.hasLoadedVideo(game, null, listener);
        assertEquals(List.of("0 插屏视频播放完成", "0 视频已就绪"), answers);
    }

    @Test
    public void noFillFailsTheWaitingShowAndLetsLaterLoadsRun() {
        // With fill false, loads succeed with no ad, and the module answers these as failures;
        // video reports code -100. After fill is set back to true, the failures do not block: the
        // first video check reports the old failure, and the banner and interstitial shows wait
        // and succeed after idle. By the last check the video has loaded again.
        AdLoader.fill = false;
        initAndLoad();
        adv.showBannerAD(game, null, listener);
        adv.showInterstitialAD(game, null, listener);
        idle();
        AdLoader.fill = true;
        adv.hasLoadedVideo(game, null, listener);
        adv.showBannerAD(game, null, listener);
        adv.showInterstitialAD(game, null, listener);
        idle();
        adv.hasLoadedVideo(game, null, listener);
        assertEquals(List.of("1 banner加载失败", "1 插屏加载失败",
                "1 视频已加载失败，错误信息：MMAdError{errorCode=-100, errorMessage=}",
                "0 banner展示成功", "0 插屏视频播放完成", "0 视频已就绪"), answers);
    }

    @Test
    public void callsAfterFailedInitAnswerWithoutLoadingAndRetriedInitLoads() {
        // Init fails with an empty appId, then the calls answer without loading.
        FNToolConfig.appId = "";
        adv.init(game);
        adv.hasLoadedVideo(game, null, listener);
        adv.showVideoAD(game, null, listener);
        adv.showInterstitialAD(game, null, listener);
        FNToolConfig.appId = "app-1";
        initAndLoad();
        adv.hasLoadedVideo(game, null, listener);
        // Index 1 is the not-ready answer to showVideo. Index 2 is the ready answer after the
        // second init, so the interstitial show made after the failed init added no answer, even
        // once the second init's loads had run.
        assertEquals(List.of("1 视频未加载完成，请稍后重试", "0 视频已就绪"), answers.subList(1, 3));
    }
}
