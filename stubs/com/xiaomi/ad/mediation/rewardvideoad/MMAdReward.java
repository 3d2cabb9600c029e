// Stand-in for the mediation ad SDK, which no registry here serves: it does no network work.
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward a watched video grants; the module reads nothing of it. */
public class MMAdReward {
}
