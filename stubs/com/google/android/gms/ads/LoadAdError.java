// Stand-in for the Mobile Ads SDK's LoadAdError (see README.md).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
