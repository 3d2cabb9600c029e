/*
 * Abstract base through which the game runs ads without naming a channel; FNToolAdapter hands back
 * an AdvMi as this type. The tests show the order of use: init comes first. Show, close and check
 * calls then answer through the listener they are given, some only after a load arrives on the
 * main thread. release tears down a shown banner.
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

/**
 * An ad module as the game sees it: one channel's implementation of each ad call.
 */
public abstract class AbsAdv {
    /**
     * Set once by the constructor for subclasses; nothing in this class reads it.
     */
    protected final String name;

    public AbsAdv(String name) {
        this.name = name;
    }

    public abstract void init(Activity activity);

    public abstract void showNativeAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void closeNativeAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void release();

    public abstract void showBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void closeBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void showInterstitialAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener);
}
