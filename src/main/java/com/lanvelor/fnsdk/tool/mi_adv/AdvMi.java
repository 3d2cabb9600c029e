/*
 * Adapts a third-party ad mediation SDK to the AbsAdv interface for four formats: native template
 * ads drawn into a NativeDialog, bottom banners in a BannerDialog, full-screen interstitials, and
 * rewarded videos. init starts the SDK, and only its success callback creates the loaders,
 * preloads every format with auto-show off and opens the splash activity. Each format keeps a
 * loading/ready flag pair; native, banner and interstitial also keep a show-after-load flag. A
 * show call either displays a ready ad, starts a load when idle, or marks the running load to show
 * itself. SDK callbacks update the flags, report code 0 or 1 to the listener saved by the latest
 * show call, and reload after a shown ad, mostly on mActivity's UI thread.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;
import com.lanvelor.fnsdk.tool.adv.NativeDialog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

class AdvMi extends AbsAdv {
    /**
     * Both reward loaders are created on SDK init success, but loadVideoAd uses only the one
     * matching FNToolConfig.isHorizontal; its null check needs both to exist.
     */
    private MMAdRewardVideo mAdVerRewardVideo;
    private MMAdRewardVideo mAdHorRewardVideo;
    private MMAdTemplate mNativeAdLoader; //原生模板广告，广告渲染在传入的广告容器中
    /**
     * Holds the loaded reward ad, or null before the first load and after onAdShown clears it; the
     * holder itself is created only in the SDK init success callback.
     */
    private MutableLiveData<MMRewardVideoAd> mRewardAd;
    private MutableLiveData<MMAdError> mRewardAdError;
    /**
     * Reset to an empty string at each load start and set to the error's toString() on failure;
     * hasLoadedVideo reads it.
     */
    private String mRewardAdLoadErrorMsg; //激励视频加载失败的描述
    /**
     * Latest banner from a successful load; release destroys it, and showBannerAD shows it only
     * while isBannerReady is true.
     */
    private MMBannerAd mBannerAd;
    private MMAdBanner mAdBanner;
    /**
     * Only one of the two interstitial loaders is created, chosen by FNToolConfig.isHorizontal;
     * loadInterstitialAD returns early while both are null.
     */
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * Unlike the reward holders, these are created in the constructor, so the holder objects exist
     * even if SDK init never succeeds; the value is null until a load succeeds and again after
     * onAdShown.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mInterstitialAd;
    private MutableLiveData<MMAdError> mInterstitialAdError;
    /**
     * First template ad of the last successful native load; closeNativeAD sets it to null before
     * reloading.
     */
    private MMTemplateAd mNativeAd;
    /**
     * Set first thing in init; every runOnUiThread post, dialog creation and dip2px call goes
     * through it, so no other method may run before init.
     */
    private Activity mActivity;

    /**
     * Created lazily by the first banner load and reused; the banner dismiss callbacks reset it to
     * null when dismiss throws, so the next load builds a fresh dialog.
     */
    private BannerDialog bannerDialog;

    /**
     * Created lazily by loadNativeAd; its layout is the container the template ad renders into, so
     * it must exist before the load request.
     */
    private NativeDialog nativeDialog;

    /**
     * Each listener field is overwritten by the matching show call, so results always go to the
     * most recent caller, and the callback helpers drop reports while it is null.
     */
    private SsjjFNListener nativeListener;

    private SsjjFNListener bannerListener;

    private SsjjFNListener videoListener;

    private SsjjFNListener interstitialListener;

    private boolean isNativeLoading; //广告是否在加载中
    private boolean isNativeReady; //广告是否加载完成
    private boolean isNativeAutoShow; //广告加载完成后是否自动展示

    /**
     * Video has no show-after-load flag: showVideoAD never waits for a load and reports failure
     * instead.
     */
    private boolean isVideoLoading; //广告是否在加载中
    private boolean isVideoReady; //广告是否加载完成

    private boolean isBannerLoading; //广告是否在加载中
    private boolean isBannerReady; //广告是否加载完毕
    private boolean isNeedBannerShow; //加载完毕后是否展示

    private boolean isInterstitialLoading; //广告是否在加载中
    private boolean isInterstitialReady; //广告是否加载完毕
    private boolean isNeedInterstitialShow; //加载完毕后是否展示


    /**
     * Only the interstitial holders are built here; reward holders and all loaders wait for SDK
     * init success.
     */
    AdvMi() {
        super("xiaomi");
        isNativeLoading = false;
        isNativeReady = false;
        isNativeAutoShow = false;
        isVideoLoading = false;
        isVideoReady = false;
        isBannerLoading = false;
        isBannerReady = false;
        isNeedBannerShow = false;
        isInterstitialLoading = false;
        isInterstitialReady = false;
        isNeedInterstitialShow = false;

        mInterstitialAd = new MutableLiveData<MMFullScreenInterstitialAd>();
        mInterstitialAdError = new MutableLiveData<MMAdError>();
    }

    @Override
    public void init(final Activity activity) {
        // Stored before the SDK call because the success callback and every later method rely on
        // mActivity.
        mActivity = activity;
        String appName = getAppName(activity);

        // The SDK receives the app id, the app label from getAppName and the debug switch; nothing
        // is loaded until onSuccess, so ad calls made earlier find no loaders.
        MiMoNewSdk.init(activity, FNToolConfig.appId, appName, new MIMOAdSdkConfig.Builder()
                        .setDebug(FNToolConfig.isDebug)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        // Native and reward loaders get the Application, interstitial loaders the
                        // application context, while the banner loader gets the activity itself.
                        mNativeAdLoader = new MMAdTemplate(activity.getApplication(), FNToolConfig.AD_NATIVE_ID);
                        mNativeAdLoader.onCreate();

                        // Reward holders are created here, ahead of loadVideoAd below, because the
                        // reward load listener writes into them.
                        mRewardAd = new MutableLiveData<MMRewardVideoAd>();
                        mRewardAdError = new MutableLiveData<MMAdError>();

                        mAdVerRewardVideo = new MMAdRewardVideo(activity.getApplication(), FNToolConfig.AD_VER_TAG_ID);
                        mAdHorRewardVideo = new MMAdRewardVideo(activity.getApplication(), FNToolConfig.AD_HORIZONTAL_TAG_ID);
                        mAdVerRewardVideo.onCreate();
                        mAdHorRewardVideo.onCreate();

                        // Only the interstitial loader for the configured orientation exists;
                        // loadInterstitialAD branches on the same flag to pick it.
                        if (FNToolConfig.isHorizontal) {
                            mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(
                                    mActivity.getApplicationContext(), FNToolConfig.AD_INTERSTITIAL_HORIZONTAL_ID);
                            mHorFullScreenInterstitialAd.onCreate();
                        } else {
                            mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(
                                    mActivity.getApplicationContext(), FNToolConfig.AD_INTERSTITIAL_VERTICAL_ID);
                            mVerFullScreenInterstitialAd.onCreate();
                        }

                        mAdBanner = new MMAdBanner(mActivity, FNToolConfig.AD_BANNER_ID);
                        mAdBanner.onCreate();

                        LogUtil.i("MIMOAdSdk初始化成功");
                        //自动加载激励视频
                        loadVideoAd();
                        loadBannerAD(false);
                        loadInterstitialAD(false);
                        loadNativeAd(false);   //自动加载原生广告（NativeDialog）

                        // 打开开屏广告
                        startSplashActivity();
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure no loaders are created, so loadVideoAd and loadInterstitialAD
                        // just log and return on later calls.
                        LogUtil.i("MIMOAdSdk初始化失败：" + code);
                    }
                });
    }

    /**
     * The splash activity is started only when a splash tag id is configured; an empty id skips
     * it.
     */
    private void startSplashActivity() {
        if (!FNToolConfig.AD_SPLASH_TAG_ID.isEmpty()) {
            Intent intent = new Intent(mActivity, SplashActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Returns an empty label for a null context, and also when the lookup throws, since any
     * Throwable is caught; init then passes that empty label to the SDK.
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        String appName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            appName = String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * The auto-show choice is written inside the UI-thread runnable, before the load starts, so
     * the load result shows the ad only if this call or a later showNativeAD asked for it.
     */
    private void loadNativeAd(final boolean isNeedShow) {
        LogUtil.i("原生广告是否自动播放：" + isNeedShow);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                isNativeAutoShow = isNeedShow;

                try {
                    // The dialog is reused across loads; its layout is handed to the SDK as the
                    // template container before the dialog is ever shown.
                    if (nativeDialog == null) {
                        nativeDialog = new NativeDialog(mActivity);
                    }

                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.setTemplateContainer(nativeDialog.getDialogLayout());

                    mNativeAdLoader.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                            LogUtil.i("原生广告 -> onTemplateAdLoaded");
                            // Only the first ad of the list is kept; a null or empty list is
                            // reported as code 1, "no fill", to nativeListener.
                            if (list != null && list.size() > 0) {
                                mNativeAd = list.get(0);
                                isNativeReady = true;

                                if (isNativeAutoShow) {
                                    LogUtil.i("加载完成自动播放");
                                    // Auto-show passes null params, so the dialog gets the default
                                    // 350 by 250 dp centred size, and the listener saved by the
                                    // latest show call.
                                    showNativeAD(mActivity, null, nativeListener);
                                }
                            } else {
                                LogUtil.i("原生广告 -> 加载广告失败，无广告填充");
                                nativeCallbackOnMainThread(1, "原生广告加载失败，无广告填充");
                            }

                            // Cleared on both the fill and no-fill paths so a later showNativeAD
                            // can start a new load.
                            isNativeLoading = false;
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError mmAdError) {
                            LogUtil.i("原生广告 -> onTemplateAdLoadError, code = " + mmAdError.errorCode + ", msg = " + mmAdError.errorMessage);
                            isNativeLoading = false;
                            isNativeReady = false;
                            nativeCallbackOnMainThread(1, "原生广告加载失败, code = " + mmAdError.errorCode +
                                    ", msg = " + mmAdError.errorMessage);
                        }
                    });

                    // The flags are marked after the load request is issued, within the same
                    // UI-thread runnable.
                    isNativeLoading = true;
                    isNativeReady = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showNativeAD(final Activity activity, final SsjjFNParams params, final SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                nativeListener = listener;
                if (isNativeReady) {
                    if (mNativeAd != null) {

                        if (nativeDialog != null) {
                            nativeDialog.show();

                            // The default 350 by 250 dp box is replaced only when both width and
                            // height are positive; offsets default to 0. Example at density 2:
                            // width 300, height 200 gives 600 by 400 px, while width 300 with
                            // height 0 keeps 700 by 500 px.
                            WindowManager.LayoutParams windowAttributes = nativeDialog.getAttributes();
                            if (windowAttributes != null) {
                                windowAttributes.width = dip2px(350.0F);
                                windowAttributes.height = dip2px(250.0F);
                                windowAttributes.gravity = Gravity.CENTER;

                                if (params != null) {
                                    int width = params.get("width", 0);
                                    int height = params.get("height", 0);
                                    if (width > 0 && height > 0) {
                                        windowAttributes.width = dip2px(width);
                                        windowAttributes.height = dip2px(height);
                                    }

                                    int xOffset = params.get("xOffset", 0);
                                    int yOffset = params.get("yOffset", 0);
                                    windowAttributes.x = dip2px(xOffset);
                                    windowAttributes.y = dip2px(yOffset);
                                }

                                // Background and window attributes are applied before showAd
                                // renders into the container.
                                nativeDialog.getView().setBackground(new ColorDrawable(Color.WHITE));
                                nativeDialog.setDialogAttributes(windowAttributes);
                            }

                            // All native ads share one interaction listener, whose callbacks clear
                            // the ready flag so the same ad is not shown twice.
                            mNativeAd.showAd(mTemplateAdInteractionListener);
                            LogUtil.i("展示原生广告");
                        }
                    } else {
                        LogUtil.i("mNativeAd is null!");
                    }

                } else if (!isNativeLoading) {
                    LogUtil.i("原生未加载，开始加载");

                    loadNativeAd(true);

                } else {
                    isNativeAutoShow = true;
                    LogUtil.i("原生加载中");
                }
            }
        });
    }

    @Override
    public void closeNativeAD(final Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (nativeDialog != null) {
                    nativeDialog.getDialogLayout().removeAllViews();
                    nativeDialog.dismiss();
                }

                mNativeAd = null;
                isNativeLoading = false;
                isNativeReady = false;

                //重新加载
                loadNativeAd(false);
            }
        });
    }

    /**
     * 释放banner广告
     */
    @Override
    public void release() {
        // Only the banner is destroyed here; native, interstitial and video objects are left as
        // they are.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

    }

    /**
     * Unlike the native loader, the show-after-load flag is set on the calling thread before the
     * runnable is posted.
     */
    private void loadBannerAD(final boolean isNeedShow) {
        LogUtil.i("banner加载完成是否自动播放：" + isNeedShow);
        isNeedBannerShow = isNeedShow;

        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (bannerDialog == null) {
                        bannerDialog = new BannerDialog(mActivity);
                    }

                    // Attributes are reapplied on every load: 400 by 90 dp, pinned to the bottom
                    // centre of the window.
                    WindowManager.LayoutParams windowAttributes = bannerDialog.getAttributes();
                    if (windowAttributes != null) {
                        windowAttributes.width = dip2px(400);
                        windowAttributes.height = dip2px(90);
                        windowAttributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        bannerDialog.setDialogAttributes(windowAttributes);
                    }

                    // Requests 640 by 320 images for a 600 by 90 view, rendered into the banner
                    // dialog's layout with mActivity as host.
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageWidth = 640;
                    adConfig.imageHeight = 320;
                    adConfig.viewWidth = 600;
                    adConfig.viewHeight = 90;
                    adConfig.setBannerContainer(bannerDialog.getDialogLayout());
                    adConfig.setBannerActivity(mActivity);

                    // Flags are set before the load request, so whichever load callback runs last
                    // decides their state.
                    isBannerLoading = true;
                    isBannerReady = false;

                    mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                        @Override
                        public void onBannerAdLoaded(List<MMBannerAd> list) {
                            LogUtil.i("Banner广告：onBannerAdLoaded");

                            // Only the first banner is kept; an empty or null list counts as
                            // failure and reports code 1.
                            if (list != null && list.size() > 0) {
                                mBannerAd = list.get(0);
                                isBannerReady = true;

                                if (isNeedBannerShow) {
                                    LogUtil.i("加载完成自动播放");
                                    showBannerAD(mActivity, null, bannerListener);
                                }

                                isBannerLoading = false;
                            } else {
                                isBannerLoading = false;
                                bannerCallbackOnMainThread(1, "banner加载失败");
                            }
                        }

                        @Override
                        public void onBannerAdLoadError(MMAdError error) {
                            LogUtil.i("Banner广告：onBannerAdLoadError, code = " + error.errorCode + ", msg = " + error.errorMessage);

                            isBannerReady = false;
                            isBannerLoading = false;

                            bannerCallbackOnMainThread(1, "banner加载失败");
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by every shown banner. onAdShow reports code 0, clears the flags and preloads the
     * next banner without auto-show, while the dialog stays up with the current one.
     */
    private MMBannerAd.AdBannerActionListener mAdBannerActionListener = new MMBannerAd.AdBannerActionListener() {
        @Override
        public void onAdShow() {
            LogUtil.i("Banner广告：onAdShow");

            bannerCallbackOnMainThread(0, "banner展示成功");

            isBannerLoading = false;
            isBannerReady = false;

            loadBannerAD(false);
        }

        @Override
        public void onAdClicked() {
            LogUtil.i("Banner广告：onAdClicked");
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i("Banner广告：onAdDismissed");

            // Dismiss is posted to the UI thread; if it throws, bannerDialog is set to null so the
            // next loadBannerAD creates a new dialog.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (bannerDialog != null) {
                            bannerDialog.dismiss();
                        }
                    } catch (Exception e) {
                        bannerDialog = null;
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onAdRenderFail(int code, String message) {
            LogUtil.i("Banner广告：onAdRenderFail");

            bannerCallbackOnMainThread(1, "banner展示失败");

            isBannerLoading = false;
            isBannerReady = false;

            loadBannerAD(false);

            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (bannerDialog != null) {
                            bannerDialog.dismiss();
                        }
                    } catch (Exception e) {
                        bannerDialog = null;
                        e.printStackTrace();
                    }
                }
            });
        }
    };


    @Override
    public void showBannerAD(final Activity activity, final SsjjFNParams params, final SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                bannerListener = listener;
                if (isBannerReady) {
                    if (mBannerAd != null) {
                        if (bannerDialog != null) {

                            bannerDialog.show();

                            mBannerAd.show(mAdBannerActionListener);

                            LogUtil.i("展示banner广告");
                        }
                    } else {
                        LogUtil.i("mBannerAd is null!");
                    }

                } else if (!isBannerLoading) {
                    LogUtil.i("banner未加载，开始加载");

                    loadBannerAD(true);

                } else {
                    isNeedBannerShow = true;
                    LogUtil.i("banner加载中");
                }
            }
        });
    }

    @Override
    public void closeBannerAD(final Activity activity, final SsjjFNParams params, final SsjjFNListener listener) {
        LogUtil.i("Banner广告：closeBannerAD");
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (bannerDialog != null) {
                        bannerDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One load listener serves both interstitial loaders, since only one of them is ever created.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener
            = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            LogUtil.i("插屏广告：onFullScreenInterstitialAdLoaded");

            // A null ad is handled as load error -100.
            if (mmFullScreenInterstitialAd == null) {
                LogUtil.i("插屏广告加载失败：广告为空");

                onFullScreenInterstitialAdLoadError(new MMAdError(-100));
            } else {
                LogUtil.i("插屏广告加载成功");
                // On success the flags flip and the ad is stored, then the interaction listener is
                // attached before any show, and the ad is shown at once when a show was pending.
                isInterstitialLoading = false;
                isInterstitialReady = true;

                mInterstitialAd.setValue(mmFullScreenInterstitialAd);
                mInterstitialAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // Showing consumes the ad: the holder is cleared, code 0 is reported, and
                        // the next interstitial preloads without auto-show.
                        mInterstitialAd.setValue(null);
                        LogUtil.i("插屏广告：onAdShown");

                        interstitialCallbackOnMainThread(0, "插屏视频播放完成");

                        isInterstitialLoading = false;
                        isInterstitialReady = false;

                        loadInterstitialAD(false);
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        LogUtil.i("插屏广告：onAdClicked");
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        LogUtil.i("插屏广告：onAdVideoComplete");
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        LogUtil.i("插屏广告：onAdClosed");
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        LogUtil.i("插屏广告：onAdVideoSkipped");
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                        LogUtil.i("插屏广告：onAdRenderFail");

                        // A render failure reports code 1 and preloads a replacement without
                        // auto-show.
                        interstitialCallbackOnMainThread(1, "插屏视频播放失败");

                        isInterstitialLoading = false;
                        isInterstitialReady = false;

                        loadInterstitialAD(false);
                    }
                });

                if (isNeedInterstitialShow) {
                    mInterstitialAd.getValue().showAd(mActivity);
                }
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            LogUtil.i("插屏广告加载失败：code = " + mmAdError.errorCode + ", msg = " + mmAdError.errorMessage);

            // The error is stored and the flags cleared; the listener hears about it only when a
            // show was pending, so failed preloads from init or after a shown ad stay silent.
            mInterstitialAdError.setValue(mmAdError);
            isInterstitialLoading = false;
            isInterstitialReady = false;

            if (isNeedInterstitialShow) {
                interstitialCallbackOnMainThread(1, "插屏加载失败");
            }
        }
    };

    /**
     * Returns on the UI thread without touching any flag when no loader exists, as after a failed
     * or pending SDK init. The request asks for 1080 by 1920 images and view in both orientations.
     */
    private void loadInterstitialAD(final boolean isNeedShow) {
        LogUtil.i("插屏加载完成后是否自动播放：" + isNeedShow);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (mHorFullScreenInterstitialAd == null && mVerFullScreenInterstitialAd == null) {
                    LogUtil.i("插屏广告未初始化");
                    return;
                }

                isNeedInterstitialShow = isNeedShow;

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageWidth = 1080;
                adConfig.imageHeight = 1920;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;
                adConfig.setInsertActivity(mActivity);

                // Must match the branch used in init, because only that orientation's loader was
                // created.
                if (FNToolConfig.isHorizontal) {
                    adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                    mHorFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
                } else {
                    adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                    mVerFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
                }

                // Flags are set after the load call inside the same runnable.
                isInterstitialLoading = true;
                isInterstitialReady = false;
            }
        });
    }

    @Override
    public void showInterstitialAD(final Activity activity, final SsjjFNParams params, final SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                interstitialListener = listener;

                if (isInterstitialReady) {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.getValue().showAd(mActivity);
                    } else {
                        LogUtil.i("mInterstitialAd is null");
                    }
                } else if (!isInterstitialLoading) {
                    LogUtil.i("插屏未加载，开始加载");

                    loadInterstitialAD(true);
                } else {
                    LogUtil.i("插屏加载中");
                    isNeedInterstitialShow = true;
                }
            }
        });
    }

    @Override
    public void showVideoAD(final Activity activity, final SsjjFNParams params, final SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                videoListener = listener;

                if (!isVideoReady) {
                    LogUtil.e("视频未加载完成，请稍后重试");
                    playVideoCallbackOnMainThread(1, "视频未加载完成，请稍后重试");

                    if (!isVideoLoading) {
                        loadVideoAd();
                    }

                    return;
                }

                if (mRewardAd.getValue() != null) {
                    mRewardAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            // Clearing the ad and ready flag here means a second showVideoAD
                            // during playback reports code 1 and starts loading the next video.
                            mRewardAd.setValue(null);
                            isVideoReady = false;
                            LogUtil.i("Mi -> onAdShown");
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            LogUtil.i("Mi -> onAdClicked");
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            LogUtil.i("Mi -> onAdError: " + mmAdError);
                            // A play error reports code 1 and clears the flags but does not
                            // reload; the next showVideoAD or hasLoadedVideo call starts the load.
                            isVideoLoading = false;
                            isVideoReady = false;
                            playVideoCallbackOnMainThread(1, "视频播放失败");
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            LogUtil.i("Mi -> onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            LogUtil.i("Mi -> onAdClosed");
                            /**
                             * 广告关闭，需要重新加载广告
                             */
                            isVideoLoading = false;
                            isVideoReady = false;
                            loadVideoAd();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            // The reward callback is the only success report, code 0 with an empty
                            // message; a skip only shows a toast and reports nothing.
                            LogUtil.i("Mi -> onAdReward");
                            playVideoCallbackOnMainThread(0, "");
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            LogUtil.i("Mi -> onAdVideoSkipped");
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mActivity, "观看完视频，才可以领奖哦", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }

                if (mRewardAd.getValue() != null) {
                    mRewardAd.getValue().showAd(mActivity);
                }
            }
        });
    }

    @Override
    public void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        if (listener == null) {
            LogUtil.e("SsjjFNListener is null! Video is ready ? " + isVideoReady);
            return;
        }

        if (isVideoReady) {
            LogUtil.i("视频已就绪");
            listener.onCallback(0, "视频已就绪", new SsjjFNParams());
        } else if (isVideoLoading) {
            LogUtil.i("视频正在加载中，请稍后");
            listener.onCallback(1, "视频正在加载中，请稍后", new SsjjFNParams());
        } else {
            // Before any load has started the message field is still null, and string
            // concatenation prints it as "null".
            LogUtil.i("视频已加载失败，错误信息：" + mRewardAdLoadErrorMsg);
            listener.onCallback(1, "视频已加载失败，错误信息：" + mRewardAdLoadErrorMsg, new SsjjFNParams());
        }

        if (!isVideoReady) {
            //重新加载
            loadVideoAd();
        }
    }

    /**
     * Returns early when the video is ready or loading, so repeated calls from init, showVideoAD,
     * hasLoadedVideo and onAdClosed share one load, and before SDK init has created the loaders.
     * It runs on whatever thread called it.
     */
    private void loadVideoAd() {
        if (isVideoReady) {
            LogUtil.i("Video is ready, cancel load again");
            return;
        }

        if (isVideoLoading) {
            LogUtil.i("Video is loading, cancel load again");
            return;
        }

        if (mAdVerRewardVideo == null || mAdHorRewardVideo == null) {
            LogUtil.i("Video loader is not created, SDK init has not succeeded");
            return;
        }

        LogUtil.i("Start load video ad");

        // Loading is marked and the old error cleared before the request, so hasLoadedVideo
        // reports "loading" rather than a stale error.
        isVideoLoading = true;
        mRewardAdLoadErrorMsg = "";    //重置错误信息

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Image and view sizes come from FNToolConfig, and the user id from FNToolAdapter is
        // attached to the request.
        adConfig.imageHeight = FNToolConfig.imageHeight;
        adConfig.imageWidth = FNToolConfig.imageWidth;
        adConfig.viewHeight = FNToolConfig.viewHeight;
        adConfig.viewWidth = FNToolConfig.viewWidth;
        adConfig.userId = FNToolAdapter.mUid;
        adConfig.setRewardVideoActivity(mActivity);

        if (FNToolConfig.isHorizontal) {
            LogUtil.i("加载横屏广告");
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        } else {
            LogUtil.i("加载竖屏广告");
            mAdVerRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    /**
     * Each callback helper drops the report when its listener is null, otherwise posts it to the
     * UI thread with empty params; the field is read when the runnable runs, so a listener
     * replaced in between receives it.
     */
    private void nativeCallbackOnMainThread(final int code, final String message) {
        if (nativeListener != null) {
            mActivity.runOnUiThread(new Runnable() { // 返回主线程回调上报
                @Override
                public void run() {
                    nativeListener.onCallback(code, message, new SsjjFNParams());
                }
            });
        }
    }

    private void playVideoCallbackOnMainThread(final int code, final String message) {
        if (videoListener != null) {
            mActivity.runOnUiThread(new Runnable() { // 返回主线程回调上报
                @Override
                public void run() {
                    videoListener.onCallback(code, message, new SsjjFNParams());
                }
            });
        }
    }

    private void bannerCallbackOnMainThread(final int code, final String message) {
        if (bannerListener != null) {
            mActivity.runOnUiThread(new Runnable() { // 返回主线程回调上报
                @Override
                public void run() {
                    bannerListener.onCallback(code, message, new SsjjFNParams());
                }
            });
        }
    }

    private void interstitialCallbackOnMainThread(final int code, final String message) {
        if (interstitialListener != null) {
            mActivity.runOnUiThread(new Runnable() { // 返回主线程回调上报
                @Override
                public void run() {
                    interstitialListener.onCallback(code, message, new SsjjFNParams());
                }
            });
        }
    }

    /**
     * Shared by both reward loaders; the load-error path is also reused for a null ad.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        /**
         * 激励视频广告加载完成监听回调；
         *
         */
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // A null ad is handled as load error -100.
            if (ad != null) {
                // The ad is stored before isVideoReady turns true, so showVideoAD finds it once
                // the flag is set.
                mRewardAd.setValue(ad);
                isVideoLoading = false;
                isVideoReady = true;

                LogUtil.i("请求广告成功");
            } else {
                onRewardVideoAdLoadError(new MMAdError(-100));
            }
        }

        /**
         * 激励视频广告加载失败监听回调
         */
        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            isVideoLoading = false;
            isVideoReady = false;
            // The message kept here is what hasLoadedVideo appends to its failure answer.
            mRewardAdLoadErrorMsg = error.toString();

            mRewardAdError.setValue(error);
            LogUtil.i("请求广告失败" + error);
        }
    };

    /**
     * Shared by all native ads; every callback clears both native flags, so the next showNativeAD
     * after any event starts a new load. onAdShow reports code 0, onAdRenderFailed and onError
     * report code 1, and only onError and onAdDismissed dismiss the dialog.
     */
    private final MMTemplateAd.TemplateAdInteractionListener mTemplateAdInteractionListener = new MMTemplateAd.TemplateAdInteractionListener() {
        @Override
        public void onAdLoaded() {
            LogUtil.i("原生广告 -> onAdLoaded");

            isNativeLoading = false;
            isNativeReady = false;
        }

        @Override
        public void onAdRenderFailed() {
            LogUtil.i("原生广告 -> onAdRenderFailed");

            nativeCallbackOnMainThread(1, "原生广告展示失败, onAdRenderFailed");
            isNativeLoading = false;
            isNativeReady = false;
        }

        @Override
        public void onError(MMAdError mmAdError) {
            LogUtil.i("原生广告 -> onError, code = " + mmAdError.errorCode + ", msg = " + mmAdError.errorMessage);

            nativeCallbackOnMainThread(1, "原生广告展示失败, " + mmAdError.errorMessage);
            isNativeLoading = false;
            isNativeReady = false;

            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (nativeDialog != null) {
                            nativeDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onAdShow() {
            LogUtil.i("原生广告 -> onAdShow");

            nativeCallbackOnMainThread(0, "原生广告展示成功");
            isNativeLoading = false;
            isNativeReady = false;
        }

        @Override
        public void onAdClicked() {
            LogUtil.i("原生广告 -> onAdClicked");
            isNativeLoading = false;
            isNativeReady = false;
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i("原生广告 -> onAdDismissed");
            isNativeLoading = false;
            isNativeReady = false;

            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (nativeDialog != null) {
                            // Views are removed before dismissing so the next template renders
                            // into an empty container.
                            nativeDialog.getDialogLayout().removeAllViews();
                            nativeDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Converts dp to pixels by density, adding 0.5 and truncating. Examples: 350 dp at 2.75 gives
     * 962.5 + 0.5, so 963; 90 dp at 3.0 gives 270.5, so 270; an offset of -10 dp at 2.0 gives
     * -19.5, truncated toward zero to -19.
     */
    public int dip2px(float dp) {
        Resources resources = mActivity.getResources();
        float density = resources.getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}
