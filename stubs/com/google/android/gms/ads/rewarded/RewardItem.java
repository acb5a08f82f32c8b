// Stand-in for Google Mobile Ads' RewardItem: the reward a user earns by watching a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
