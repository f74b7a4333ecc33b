// Stand-in for the Google Mobile Ads SDK's AppOpenAd (not served here): an ad handed out by
// AppOpenAdPreloader.
package com.google.android.gms.ads.appopen;

public class AppOpenAd
{
    AppOpenAd ()
    {
    }
}
