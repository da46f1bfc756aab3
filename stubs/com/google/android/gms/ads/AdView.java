// Stand-in for the Mobile Ads SDK's banner view (see README.md): a plain view that loads as the
// other formats do and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener == null) return;
        if (adUnitId.isEmpty()) {
            adListener.onAdFailedToLoad(new LoadAdError("No ad for an empty ad unit id"));
        } else {
            adListener.onAdLoaded();
        }
    }

    public void resume() {}

    public void pause() {}

    public void destroy() {}
}
