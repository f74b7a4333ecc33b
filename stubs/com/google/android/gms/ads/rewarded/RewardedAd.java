// Stand-in for the Google Mobile Ads SDK's RewardedAd (not served here): an ad handed out by
// RewardedAdPreloader.
package com.google.android.gms.ads.rewarded;

public class RewardedAd
{
    RewardedAd ()
    {
    }
}
