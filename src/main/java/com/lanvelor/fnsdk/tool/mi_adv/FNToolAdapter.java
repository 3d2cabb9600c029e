/*
 * Creates one AdvMi the first time getAdv is called and returns that same object on later calls.
 * Each new adapter has its own module, which the tests use to start from a clean state.
 */
package com.lanvelor.fnsdk.tool.mi_adv;

import com.lanvelor.fnsdk.tool.adv.AbsAdv;

/**
 * Where the game gets the ad module.
 */
public class FNToolAdapter {
    /** The player's id, set by the game; rewarded videos are requested for it. */
    public static String mUid;

    private AbsAdv adv;

    public AbsAdv getAdv() {
        if (adv == null) {
            adv = new AdvMi();
        }
        return adv;
    }
}
