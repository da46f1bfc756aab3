// Stand-in (see README.md): what the Mobile Ads SDK's full-screen ads share here. A show tells
// the ad's callback that the ad showed, then that it was dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void show(Runnable whileShown) {
        callback.onAdShowedFullScreenContent();
        whileShown.run();
        callback.onAdDismissedFullScreenContent();
    }
}
