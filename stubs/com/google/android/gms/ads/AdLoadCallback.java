// Stand-in for the Mobile Ads SDK's AdLoadCallback (see README.md).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    /** The stand-in's load: an ad for every ad unit id but the empty one. */
    public void load(String adUnitId, AdT ad) {
        if (adUnitId.isEmpty()) {
            onAdFailedToLoad(new LoadAdError("No ad for an empty ad unit id"));
        } else {
            onAdLoaded(ad);
        }
    }
}
