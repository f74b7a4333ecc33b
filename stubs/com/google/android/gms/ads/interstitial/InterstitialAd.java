// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here): an ad handed out by
// InterstitialAdPreloader.
package com.google.android.gms.ads.interstitial;

public class InterstitialAd
{
    InterstitialAd ()
    {
    }
}
