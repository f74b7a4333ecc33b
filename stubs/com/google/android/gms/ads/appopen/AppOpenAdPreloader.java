// Stand-in for the Google Mobile Ads SDK's AppOpenAdPreloader (not served here), over
// PreloadBuffers.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.preload.PreloadBuffers;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/**
 * Each ad comes from PreloadBuffers, which is handed the bare constructor to make it, not from a
 * network ad request as in the Google Mobile Ads SDK.
 */
public final class AppOpenAdPreloader
{
    public static boolean start (String preloadId, PreloadConfiguration configuration)
    {
        return BUFFERS.start(preloadId, configuration);
    }


    public static boolean isAdAvailable (String preloadId)
    {
        return BUFFERS.getNumAdsAvailable(preloadId) > 0;
    }


    public static int getNumAdsAvailable (String preloadId)
    {
        return BUFFERS.getNumAdsAvailable(preloadId);
    }


    public static AppOpenAd pollAd (String preloadId)
    {
        return BUFFERS.pollAd(preloadId);
    }


    public static boolean destroy (String preloadId)
    {
        return BUFFERS.destroy(preloadId);
    }


    public static void destroyAll ()
    {
        BUFFERS.destroyAll();
    }


    private static final PreloadBuffers<AppOpenAd> BUFFERS = new PreloadBuffers<>(AppOpenAd::new);
}
