// Stand-in (see README.md): what the Mobile Ads SDK's full-screen ads share here. A show tells
// the ad's callback that the ad showed, then that it was dismissed. An ad shows once, and only
// on an activity that is not finishing; else the callback hears that the show failed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void show(Activity activity, Runnable whileShown) {
        if (shown || activity == null || activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(shown ? "The ad was shown already" : "No activity to show on"));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        whileShown.run();
        callback.onAdDismissedFullScreenContent();
    }
}
