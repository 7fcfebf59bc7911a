package com.brivaro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the shared banner AdView and interstitial ad objects.
 */
public class CreateAdView {

    /**
     * These fields are static, so every CreateAdView instance shares one banner, one interstitial
     * and one activity. The instances carry no state of their own.
     */
    static AdView adView;  // Google's AdView Object.
    static InterstitialAd interstitialAd;
    static AdRequest adIRequest;
    static Activity activity;  // Android Activity.

    private CreateAdView() {
    }

    /**
     * @return : a new instance of CreateAdView object.
     */
    public static CreateAdView getInstance() {
        // Unlike getInstance(Activity), this creates no AdView and loads nothing.
        return new CreateAdView();
    }

    /**
     * Returns the set of testing device ids.
     *
     * @return : a testing id's set.
     */
    public static Set<String> getTestIds() {
        // A new set is built on each call, so changes a caller makes do not affect later calls.
        Set<String> testIds = new HashSet<String>();
        testIds.add("A5706E051EC3016F9A0005521FFC590C");

        testIds.add("BD1130E01AFF60C19AFB3E6FA18D770F");

        testIds.add("3CE2E758B585E0994382AFA847C1B6A3");
        testIds.add("75CB087B2D403720B25906D0AB76D39A");
        testIds.add("F54E8E54ED161BD0B76A19A62152AF0E");
        testIds.add("D4BF940E3717A9662D7135580C20E654");
        testIds.add("E65549D214B2DFFF468F2DF303C0F59E");
        testIds.add("D115C32BDC75D8B18D3906B12899FB09");
        testIds.add("20F006057C36E5D7EFF33C0AA01A04BD");
        return testIds;
    }

    /**
     * Creates and loads the shared banner AdView, then returns a new CreateAdView object.
     *
     * @return : new CreateAdView object.
     */
    public static CreateAdView getInstance(Activity a) {

        // Each call replaces the shared banner and the stored activity, and starts a new load.
        adView = new AdView(a);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(a.getResources().getString(R.string.bannerAd_id));
        activity = a;
        adView.loadAd(adRequest);

        setAdView(adView);
        return new CreateAdView();
    }

    /**
     * Places the shared banner AdView into the activity's ad layout, which is shown once an ad has loaded.
     */
    public void setSingletonAdview(final Activity activity) {
        activity.findViewById(R.id.add).setVisibility(View.GONE);
        if (activity != null) {
            try {
                // A banner is created only when none exists, so later calls reuse the same AdView.
                if (adView == null)
                    getInstance(activity);
                // The banner may still sit in another activity's layout, so it leaves its own parent.
                if (getAdView().getParent() != null) {
                    ((ViewGroup) getAdView().getParent()).removeView(getAdView());
                }
                // The layout stays hidden until a banner loads. The listener is replaced on each
                // call so that it shows this activity's layout.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();


                        try {
                            activity.findViewById(R.id.add).setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ((LinearLayout) activity.findViewById(R.id.add)).addView(getAdView());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * This method sets the current activity. This will be the activity where the Ad view to be placed.
     *
     * @param a : Current activity.
     */
    private static void setActivity(Activity a) {
        activity = a;
    }

    /**
     * Return the current activity.
     *
     * @return : Current activity.
     */
    private static Activity getActivity() {
        return activity;
    }

    /**
     * Returns the AdView object if already created.
     *
     * @return : Google's AdView object.
     */
    private static AdView getAdView() {
        return adView;
    }

    /**
     * Sets the shared AdView object.
     *
     * @param ad : AdView object to be used.
     */
    private static void setAdView(AdView ad) {
        adView = ad;
    }

    public static void getInterstitial(Activity activity) {
        CreateAdView.activity = activity;
        // The interstitial is built once and then reused. Later calls only reload it when no ad is
        // ready.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(CreateAdView.activity);
            interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitialAd_id));

            // Load the next interstitial once the current one is closed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });

            requestNewInterstitial();
        } else if (!interstitialAd.isLoaded()) {
            // adIRequest was set by requestNewInterstitial when the interstitial was created.
            interstitialAd.loadAd(adIRequest);
        }
    }

    /**
     * Keeps the request so that getInterstitial and showInterstitial can reuse it for reloads.
     */
    private static void requestNewInterstitial() {
        adIRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adIRequest);
    }

    /**
     * Does nothing until getInterstitial has created the ad. After showing, it asks for the next
     * one.
     */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adIRequest);
        } else if (interstitialAd != null) {
            interstitialAd.loadAd(adIRequest);
        }
    }


}
