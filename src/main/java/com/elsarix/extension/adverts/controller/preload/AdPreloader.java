/*
 * Lets one class serve every ad format by taking the SDK's static preloader calls as functional
 * arguments. Each method forwards its ad unit id to the matching call and returns that call's
 * result unchanged.
 */
package com.elsarix.extension.adverts.controller.preload;

import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * One ad format's preloader of the Google Mobile Ads SDK, with the ad unit id as the preload id.
 */
public class AdPreloader
{
	public AdPreloader( BiPredicate<String, PreloadConfiguration> start,
						Predicate<String> isAdAvailable,
						ToIntFunction<String> getNumAdsAvailable,
						Predicate<String> destroy,
						Runnable destroyAll )
	{
		_start				= start;
		_isAdAvailable		= isAdAvailable;
		_getNumAdsAvailable	= getNumAdsAvailable;
		_destroy			= destroy;
		_destroyAll			= destroyAll;
	}


	public boolean start( PreloadConfig config )
	{
		PreloadConfiguration.Builder builder = new PreloadConfiguration.Builder( config.adUnitId );
		// A value of -1 marks an unset buffer size, so the builder keeps the SDK default; any
		// other value, zero included, is passed on.
		if (config.bufferSize != -1)
		{
			builder.setBufferSize( config.bufferSize );
		}
		// Returns what the SDK start call returns. The same ad unit id goes both as the preload id
		// and inside the configuration.
		return _start.test( config.adUnitId, builder.build() );
	}


	public boolean isAdAvailable( String adUnitId )
	{
		return _isAdAvailable.test( adUnitId );
	}


	public int getNumAdsAvailable( String adUnitId )
	{
		return _getNumAdsAvailable.applyAsInt( adUnitId );
	}


	public boolean destroy( String adUnitId )
	{
		return _destroy.test( adUnitId );
	}


	public void destroyAll()
	{
		_destroyAll.run();
	}


	private final BiPredicate<String, PreloadConfiguration>	_start;
	private final Predicate<String>							_isAdAvailable;
	private final ToIntFunction<String>						_getNumAdsAvailable;
	private final Predicate<String>							_destroy;
	private final Runnable									_destroyAll;

}
