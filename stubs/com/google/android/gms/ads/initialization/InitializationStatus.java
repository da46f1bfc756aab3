// Stand-in for the Mobile Ads SDK's InitializationStatus (see README.md).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
