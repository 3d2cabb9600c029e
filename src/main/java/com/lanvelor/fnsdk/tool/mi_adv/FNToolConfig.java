/*
 * Static settings that keep their values for the whole process, so the tests reset them before
 * each case.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

/**
 * The ad module's settings, filled by the game before init. An empty splash tag id means no splash ad.
 */
public class FNToolConfig {
    public static String appId = "";
    public static String AD_NATIVE_ID = "";
    public static String AD_VER_TAG_ID = "";
    public static String AD_HORIZONTAL_TAG_ID = "";
    public static String AD_INTERSTITIAL_HORIZONTAL_ID = "";
    public static String AD_INTERSTITIAL_VERTICAL_ID = "";
    public static String AD_BANNER_ID = "";
    public static String AD_SPLASH_TAG_ID = "";

    public static boolean isDebug;
    /**
     * When true the horizontal interstitial and video ids are used, and when false the vertical
     * ones, as the tests check.
     */
    public static boolean isHorizontal;

    // The rewarded video request sizes
    public static int imageWidth;
    public static int imageHeight;
    public static int viewWidth;
    public static int viewHeight;
}
