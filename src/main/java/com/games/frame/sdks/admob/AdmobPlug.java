/*
 * Shows AdMob rewarded, interstitial, banner and app-open ads through the SdkLife hooks.
 * onApplicationOnCreate saves the application context that onScreen uses to initialize the SDK and
 * load an app-open ad. onCreate initializes against the current activity and prepares the
 * rewarded, interstitial and banner ads whose unit IDs are non-empty. Loaded full-screen ads wait
 * in mRewardedAd and mInterstitialAd; a show request with nothing loaded starts a load that, once
 * it arrives, re-enters onEvent with _currEvent. The showVideo callback gets the reward amount
 * followed by |true, or an empty string on a load or show failure, and the app-open callback gets
 * null.
 */
package com.games.frame.sdks.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.games.frame.GameFrame;
import com.games.frame.common.ICallback;
import com.games.frame.event.DefaultEvent;
import com.games.frame.sdks.SdkLife;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;


/**
 * Abstract, so a concrete subclass supplies the unit IDs through the constructor and may set the
 * app-open ID with setScreenId.
 */
public abstract class AdmobPlug extends SdkLife {
    protected RewardedAd mRewardedAd;
    private AdView mAdView;
    /**
     * Protected so subclasses can store the event to replay into onEvent after a load started by a
     * show call completes.
     */
    protected DefaultEvent _currEvent;
    private static Handler handler = null;
    public String videoID;
    public String interstitialID;
    public String bannerID;
    public String screenID;
    public String interstitialVideoID;
    private Context _context;
    private static String TAG = "AdModPlug";
    /**
     * Each ID is compared with equals against the empty string once initialization completes, so
     * pass "" rather than null to turn an ad kind off.
     */
    public AdmobPlug(String videoKey,String interstitialKey,String bannerKey,String interstitialvideoKey){
        videoID = videoKey;
        interstitialID = interstitialKey;
        bannerID = bannerKey;
        interstitialVideoID = interstitialvideoKey;
    }
    /**
     * Must run before onScreen's initialization completes, because the completion listener
     * compares screenID with equals and the field starts out null.
     */
    protected void setScreenId(String key){
        screenID = key;
    }

    @Override
    public void onApplicationOnCreate(final Context appcation) {
        super.onApplicationOnCreate(appcation);
        // Kept for onScreen, which initializes against this context rather than the activity, so
        // this hook must run before onScreen.
        _context = appcation;
    }

    private ICallback screenCallback ;
    @Override
    public void onScreen(final ICallback callback) {
         super.onScreen(callback);
        // Stored in a field because the load and full-screen callbacks fire later, after this
        // method has returned.
        screenCallback = callback;
        MobileAds.initialize(_context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                 // With an empty screenID no app-open ad is loaded and screenCallback is not
                 // called from here.
                 if(!screenID.equals(""))
                 {
                    loadScreen(_context);
                 }
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            // Uses the activity registered by GameActivity.onCreate, which calls
            // GameFrame.Sdk.onCreate only after SetActivity, so Activity() is non-null here when
            // reached that way.
            MobileAds.initialize(GameFrame.getInstince().Activity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Preloads without playing: isPlay false means the load callback only stores
                    // the ad and does not re-enter onEvent.
                    if(!videoID.equals(""))
                    {
                        loadRewardedVideoAd(false);
                    }

                    if(!interstitialID.equals(""))
                    {
                        loadInterstitialAd(false);
                    }

                    if(!bannerID.equals(""))
                    {
                        loadBanner() ;
                    }
                }
            });
        }catch (Exception e){
            Log.e(TAG,"admob initialize error");
        }
    }
    /**
     * Loads a portrait app-open ad and shows it as soon as it arrives. The screen callback
     * receives null after dismissal, a failed show or a load failure, so the caller resumes
     * either way.
     */
    public void loadScreen(final Context context){
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(context,screenID,adRequest,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,new AppOpenAd.AppOpenAdLoadCallback(){
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    Log.d("TAG", "Ad was loaded.");
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            if(screenCallback!=null){
                                screenCallback.Callback(null);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            if(screenCallback!=null){
                                screenCallback.Callback(null);
                            }
                        }
                    });
                    // Shown on the registered activity the moment the load finishes, with no wait
                    // for a separate show call.
                    ad.show(GameFrame.getInstince().Activity());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if(screenCallback!=null){
                        screenCallback.Callback(null);
                    }
                    Log.d("TAG", loadAdError.getMessage());
                }
            });

    }


    public void showBanner(){
        // mAdView stays null until loadBanner runs after initialization with a non-empty bannerID,
        // so both toggles do nothing before that.
        if(mAdView!=null)
            mAdView.setVisibility(View.VISIBLE);
    }

    public void hideBanner(){
        if(mAdView!=null)
            mAdView.setVisibility(View.GONE);

    }

    public void showInterstitial(){
        // A loaded interstitial is used once: adListener clears it on dismissal or show failure
        // and preloads the next one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GameFrame.getInstince().Activity());
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            // isPlay true makes the load callback re-enter onEvent with _currEvent, so the request
            // that triggered this show is handled again once an ad exists.
            loadInterstitialAd(true);
        }
    }


    private  ICallback _callback = null;
    public void showVideo(final ICallback callback)
    {
         // Only the latest caller is remembered; a second showVideo before the first finishes
         // replaces the callback.
         _callback = callback;
         Log.i(TAG, "====showVideo1===");
        if(mRewardedAd == null)
        {
            // With nothing loaded the request is deferred: loadRewardedVideoAd(true) either
            // replays _currEvent into onEvent on success or reports an empty string to _callback
            // on failure.
            loadRewardedVideoAd(true);
            Log.i(TAG, "====showVideo2===");
        }else
        {
            Log.i(TAG, "====showVideo3===");
            mRewardedAd.show(GameFrame.getInstince().Activity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The result string is the reward amount, a bar and true, so an amount of 10
                    // gives "10|true"; the callback is then dropped and the next ad preloaded.
                    _callback.Callback(rewardItem.getAmount()+"|true");
                    _callback = null;
                    Log.i(TAG, "====showVideo4===");
                    loadRewardedVideoAd(false);
                }
            });
        }
    }

    /**
     * Attached to every loaded interstitial; dismissal and show failure both start a silent
     * reload, so showInterstitial finds a fresh ad next time if loading succeeds.
     */
    private FullScreenContentCallback adListener = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            // Called when a click is recorded for an ad.
            Log.d(TAG, "Ad was clicked.");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            // Set the ad reference to null so you don't show the ad a second time.
            Log.d(TAG, "Ad dismissed fullscreen content.");
             mInterstitialAd = null;
             loadInterstitialAd(false);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when ad fails to show.
            Log.e(TAG, "Ad failed to show fullscreen content.");
              mInterstitialAd = null;
              loadInterstitialAd(false);
        }

        @Override
        public void onAdImpression() {
            // Called when an impression is recorded for an ad.
            Log.d(TAG, "Ad recorded an impression.");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.d(TAG, "Ad showed fullscreen content.");
        }
    };
    private InterstitialAd mInterstitialAd;
    /**
     * Loads an interstitial for the registered activity; on failure the reference stays null, so
     * the next showInterstitial starts another load.
     */
    private void loadInterstitialAd(final boolean isPlay){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(GameFrame.getInstince().Activity(),interstitialID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The listener must be attached before any show so its dismissal handling
                        // can clear and reload.
                        mInterstitialAd.setFullScreenContentCallback(adListener);
                        if(isPlay)
                        {
                            onEvent(_currEvent);
                        }
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });

    }
    /**
     * Attached to every loaded rewarded ad; a show failure also clears mRewardedAd and reports an
     * empty string to any pending callback.
     */
    private FullScreenContentCallback rewardeVideo = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            // Called when a click is recorded for an ad.
            Log.d(TAG, "Ad was clicked.");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            Log.d(TAG, "Ad dismissed fullscreen content.");

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when ad fails to show.
            Log.e(TAG, "Ad failed to show fullscreen content.");
            mRewardedAd = null;
            if(_callback!=null){
                _callback.Callback("");
            }
        }

        @Override
        public void onAdImpression() {
            // Called when an impression is recorded for an ad.
            Log.d(TAG, "Ad recorded an impression.");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.d(TAG, "Ad showed fullscreen content.");
            // Set the ad reference to null so you don't show the ad a second time; the next
            // showVideo loads another.
            mRewardedAd = null;
        }
    };
    /**
     * Loads a rewarded ad for the registered activity; a load failure shows a short No Ad toast
     * and reports an empty string to any pending callback, whether or not a show was requested.
     */
    private void loadRewardedVideoAd(final boolean isPlay) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(GameFrame.getInstince().Activity(),videoID, adRequest, new RewardedAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, "====showVideoonAdFailedToLoad1===");
                // Handle the error.
                Log.i("TAG", loadAdError.toString());
                mRewardedAd = null;
                Toast.makeText(GameFrame.getInstince().Activity(), "No Ad", Toast.LENGTH_SHORT).show();
                if(_callback!=null){
                    _callback.Callback("");
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                mRewardedAd = ad;
                // Attaching rewardeVideo here makes every later show of this ad clear mRewardedAd
                // and report show failures.
                mRewardedAd.setFullScreenContentCallback(rewardeVideo);
                Log.i(TAG, "====showVideoonAdFailedToLoad2===");
                Log.i("TAG", "Ad was loaded.");
                if(isPlay)
                {
                    // Replays the stored event so the show request that started this load runs
                    // again, now finding mRewardedAd set.
                    onEvent(_currEvent);
                }
            }
        });
    }
    /**
     * Banner callbacks have empty bodies; the banner view stays as created whatever the load
     * outcome.
     */
    private AdListener bannerListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Code to be executed when an ad request fails.
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
        }

        @Override
        public void onAdImpression() {
            // Called when an impression is recorded for an ad.
        }

        @Override
        public void onAdClicked() {
            // Called when an ad is clicked.
        }

        @Override
        public void onAdClosed() {
            // Called when an ad is closed.
        }
    };
    /**
     * Creates the banner on the registered activity, starts its load and adds it over the existing
     * content, hidden until showBanner makes it visible.
     */
    private void loadBanner() {
        mAdView = new AdView(GameFrame.getInstince().Activity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerID);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(bannerListener);
        mAdView.setVisibility(View.GONE);
        // addContentView layers the view on top of the activity's content using the bottom-centred
        // parameters from bannerView.
        GameFrame.getInstince().Activity().addContentView(mAdView,bannerView());
    }
    /**
     * Protected so a subclass can place the banner elsewhere; the default spans the full width,
     * takes the banner's own height and sits at the bottom centre.
     */
    protected ViewGroup.LayoutParams bannerView(){
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        return params;
    }

    @Override
    public void onResume(){
        // The banner view follows the activity's resume, pause and destroy; each of these hooks
        // does nothing when no banner was created.
        if(mAdView!=null)
        mAdView.resume();
    }

    @Override
    public void onPause(){
        if(mAdView!=null)
        mAdView.pause();
    }

    @Override
    public void onDestroy(){
        if(mAdView!=null)
        mAdView.destroy();
    }


}
