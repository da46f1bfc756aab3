/*
 * Runs the game's Admob plug-in alone in a launched AppActivity and checks each ad message: what
 * showVideo answers, the show and load order of interstitials, the banner's visibility and the
 * app-open ad's callback. A test blanks an ad unit id on the plug-in to get the no-ad path, then
 * restores it.
 */
package org.cocos2dx.javascript.plug;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cocos.android.DbAndroid;
import com.games.frame.GameFrame;
import com.games.frame.sdks.SdkManager;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.LaunchedApp;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdmobTest extends LaunchedApp {
    private final Admob admob = new Admob();

    /** The launch with the game's AdMob plug-in alone, its ad unit ids as the test set them. */
    private AppActivity launchAdmob() {
        // A fresh manager drops the plug-ins AppApplication registered, so this Admob instance
        // alone gets the messages.
        GameFrame.Sdk = new SdkManager();
        GameFrame.Sdk.addSdk(admob);
        // Called by hand, because the Application's onCreate already ran on the manager that was
        // just replaced.
        GameFrame.Sdk.onApplicationOnCreate(RuntimeEnvironment.getApplication());
        return launch();
    }

    @Test
    public void videoAnswersEmptyWithNoAdElseLoadsReplaysAndRewards() {
        String videoID = admob.videoID;
        // With an empty id the plug-in has no video, so showVideo shows a No Ad toast and answers
        // an empty result.
        admob.videoID = "";
        launchAdmob();
        DbAndroid.ReceivePlatformMessage("showVideo", "");
        assertEquals("No Ad", ShadowToast.getTextOfLatestToast());
        assertTrue(scripts().contains(script("showVideo", "")));

        // Restoring the id is enough: the next showVideo loads and plays the video and answers
        // amount 10 and true.
        admob.videoID = videoID;
        DbAndroid.ReceivePlatformMessage("showVideo", "");
        assertTrue(scripts(), scripts().contains(script("showVideo", "10|true")));
    }

    @Test
    public void videoClosedBeforeItsRewardIsNotShownAgain() {
        launchAdmob();
        RewardedAd.setClosedEarly(true);
        DbAndroid.ReceivePlatformMessage("showVideo", "");
        RewardedAd.setClosedEarly(false);
        DbAndroid.ReceivePlatformMessage("showVideo", "");
        // The output must end with the reward of the second, full viewing.
        assertTrue(scripts(), scripts().endsWith(script("showVideo", "10|true") + "\n"));
    }

    @Test
    public void interstitialIsLoadedAndShownThenTheNextIsReady() {
        String interstitialID = admob.interstitialID;
        admob.interstitialID = "";
        launchAdmob();
        admob.interstitialID = interstitialID;
        ShadowLog.clear();
        DbAndroid.ReceivePlatformMessage("showInterstitial", "");
        // The stand-in answers at once: the replayed event shows the ad before its load logs.
        assertEquals(asList("Ad showed fullscreen content.", "Ad dismissed fullscreen content.", "onAdLoaded", "onAdLoaded"),
                logs("AdModPlug"));

        ShadowLog.clear();
        // The ad loaded after the last show is ready now, so it shows at once and only one load
        // follows.
        DbAndroid.ReceivePlatformMessage("showInterstitial", "");
        assertEquals(asList("Ad showed fullscreen content.", "Ad dismissed fullscreen content.", "onAdLoaded"),
                logs("AdModPlug"));
    }

    @Test
    public void bannerIsHiddenAtStartAndShownAndHiddenOnRequest() {
        AppActivity activity = launchAdmob();
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        DbAndroid.ReceivePlatformMessage("showBanner", "");
        assertEquals(View.VISIBLE, banner.getVisibility());
        DbAndroid.ReceivePlatformMessage("hideBanner", "");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void appOpenAdShowsAtLaunchAndItsCallbackGetsNull() {
        AppActivity activity = launchAdmob();
        assertEquals(asList("app-open ad over: null"), logs("AppActivity"));
        // An ad that can't be shown resumes the caller too.
        activity.finish();
        // Loading again on a finishing activity gives the callback null a second time.
        admob.loadScreen(activity);
        assertEquals(asList("app-open ad over: null", "app-open ad over: null"), logs("AppActivity"));
    }
}
