// Stand-in for the Mobile Ads SDK's RewardedAd (see README.md): each ad grants 10 coins, unless a
// test has the user close it first.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private static boolean closedEarly;
    private final RewardItem reward = new RewardItem(10, "coins");

    public static void setClosedEarly(boolean closed) {
        closedEarly = closed;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.load(adUnitId, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        show(activity, () -> {
            if (!closedEarly) listener.onUserEarnedReward(reward);
        });
    }
}
