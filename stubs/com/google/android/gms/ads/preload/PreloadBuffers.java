// Part of the Google Mobile Ads SDK stand-in, not a class of the SDK: the ads that one format's
// preloader holds, per preload id. A start fills the buffer once, a poll hands out one ad and
// counts down, a destroy forgets the id. No ad is loaded from a network.
package com.google.android.gms.ads.preload;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class PreloadBuffers<T>
{
    public PreloadBuffers (Supplier<T> newAd)
    {
        _newAd = newAd;
    }


    // Refused without an ad unit id.
    public synchronized boolean start (String preloadId, PreloadConfiguration configuration)
    {
        if (configuration.getAdUnitId() == null || configuration.getAdUnitId().isEmpty())
        {
            return false;
        }
        // Fills the whole buffer at once before returning, whereas the SDK's preloaders fetch
        // their ads in the background after start.
        Deque<T> ads = new ArrayDeque<>();
        for (int i = 0; i < configuration.getBufferSize(); i++)
        {
            ads.add(_newAd.get());
        }
        _buffers.put(preloadId, ads);
        return true;
    }


    public synchronized int getNumAdsAvailable (String preloadId)
    {
        Deque<T> ads = _buffers.get(preloadId);
        return (ads != null) ? ads.size() : 0;
    }


    public synchronized T pollAd (String preloadId)
    {
        Deque<T> ads = _buffers.get(preloadId);
        // A poll leaves the buffer one ad short for good, whereas the SDK's preloaders load
        // another ad to refill the buffer.
        return (ads != null) ? ads.poll() : null;
    }


    public synchronized boolean destroy (String preloadId)
    {
        return _buffers.remove(preloadId) != null;
    }


    public synchronized void destroyAll ()
    {
        _buffers.clear();
    }


    private final Supplier<T> _newAd;
    private final Map<String, Deque<T>> _buffers = new HashMap<>();
}
