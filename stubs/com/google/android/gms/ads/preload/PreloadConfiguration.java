// Stand-in for the Google Mobile Ads SDK's PreloadConfiguration (not served here): the ad unit
// to preload and how many ads to keep ready.
package com.google.android.gms.ads.preload;

public final class PreloadConfiguration
{
    public static final class Builder
    {
        public Builder (String adUnitId)
        {
            _adUnitId = adUnitId;
        }


        public Builder setBufferSize (int bufferSize)
        {
            _bufferSize = bufferSize;
            return this;
        }


        public PreloadConfiguration build ()
        {
            return new PreloadConfiguration(_adUnitId, _bufferSize);
        }


        private final String _adUnitId;
        private int _bufferSize = DEFAULT_BUFFER_SIZE;
    }


    public String getAdUnitId ()
    {
        return _adUnitId;
    }


    public int getBufferSize ()
    {
        return _bufferSize;
    }


    private PreloadConfiguration (String adUnitId, int bufferSize)
    {
        _adUnitId = adUnitId;
        _bufferSize = bufferSize;
    }


    // This stand-in's buffer size when none is set.
    private static final int DEFAULT_BUFFER_SIZE = 2;

    private final String _adUnitId;
    private final int _bufferSize;
}
