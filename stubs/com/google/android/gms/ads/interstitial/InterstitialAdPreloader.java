// Stand-in for the Google Mobile Ads SDK's InterstitialAdPreloader (not served here), over
// PreloadBuffers.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.preload.PreloadBuffers;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/**
 * Interstitial ads here come out of PreloadBuffers, which is given the empty constructor to create
 * them, rather than being loaded over the network as the Google Mobile Ads SDK does.
 */
public final class InterstitialAdPreloader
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


    public static InterstitialAd pollAd (String preloadId)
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


    private static final PreloadBuffers<InterstitialAd> BUFFERS = new PreloadBuffers<>(InterstitialAd::new);
}
