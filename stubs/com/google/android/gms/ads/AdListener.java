// Stand-in for the Mobile Ads SDK's AdListener (see README.md).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdOpened() {}

    public void onAdImpression() {}

    public void onAdClicked() {}

    public void onAdClosed() {}
}
