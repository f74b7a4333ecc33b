/*
 * The AIR context of the Adverts extension: getFunctions gives the runtime its native functions by
 * name, controller() hands out one AdvertsController made on demand, and dispatchEvent sends
 * events back to ActionScript. The controller owns the AdMobPlatform, so the ads kept under polled
 * identifiers go with it. dispose only drops the controller and calls no destroyAll, so preloads
 * already started in the SDK keep running past it.
 */
package com.elsarix.extension.adverts;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.adverts.controller.AdvertsController;

import java.util.HashMap;
import java.util.Map;

public class AdvertsContext extends FREContext implements IExtensionContext
{
	public static final String TAG = AdvertsContext.class.getSimpleName();


	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// The keys are the function names called from the ActionScript side: the preloader's
		// name, an underscore and the call.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

		// Every format registers the same six calls under its own prefix, each backed by a class
		// of the same name in that format's package. A name left out here gives null from the map
		// lookup.
		functions.put( "appOpenAdPreloader_start", new com.elsarix.extension.adverts.functions.appopen.preloader.StartFunction() );
		functions.put( "appOpenAdPreloader_isAdAvailable", new com.elsarix.extension.adverts.functions.appopen.preloader.IsAdAvailableFunction() );
		functions.put( "appOpenAdPreloader_getNumAdsAvailable", new com.elsarix.extension.adverts.functions.appopen.preloader.GetNumAdsAvailableFunction() );
		functions.put( "appOpenAdPreloader_pollAd", new com.elsarix.extension.adverts.functions.appopen.preloader.PollAdFunction() );
		functions.put( "appOpenAdPreloader_destroy", new com.elsarix.extension.adverts.functions.appopen.preloader.DestroyFunction() );
		functions.put( "appOpenAdPreloader_destroyAll", new com.elsarix.extension.adverts.functions.appopen.preloader.DestroyAllFunction() );

		functions.put( "interstitialAdPreloader_start", new com.elsarix.extension.adverts.functions.interstitials.preloader.StartFunction() );
		functions.put( "interstitialAdPreloader_isAdAvailable", new com.elsarix.extension.adverts.functions.interstitials.preloader.IsAdAvailableFunction() );
		functions.put( "interstitialAdPreloader_getNumAdsAvailable", new com.elsarix.extension.adverts.functions.interstitials.preloader.GetNumAdsAvailableFunction() );
		functions.put( "interstitialAdPreloader_pollAd", new com.elsarix.extension.adverts.functions.interstitials.preloader.PollAdFunction() );
		functions.put( "interstitialAdPreloader_destroy", new com.elsarix.extension.adverts.functions.interstitials.preloader.DestroyFunction() );
		functions.put( "interstitialAdPreloader_destroyAll", new com.elsarix.extension.adverts.functions.interstitials.preloader.DestroyAllFunction() );

		functions.put( "rewardedVideoAdPreloader_start", new com.elsarix.extension.adverts.functions.rewarded.preloader.StartFunction() );
		functions.put( "rewardedVideoAdPreloader_isAdAvailable", new com.elsarix.extension.adverts.functions.rewarded.preloader.IsAdAvailableFunction() );
		functions.put( "rewardedVideoAdPreloader_getNumAdsAvailable", new com.elsarix.extension.adverts.functions.rewarded.preloader.GetNumAdsAvailableFunction() );
		functions.put( "rewardedVideoAdPreloader_pollAd", new com.elsarix.extension.adverts.functions.rewarded.preloader.PollAdFunction() );
		functions.put( "rewardedVideoAdPreloader_destroy", new com.elsarix.extension.adverts.functions.rewarded.preloader.DestroyFunction() );
		functions.put( "rewardedVideoAdPreloader_destroyAll", new com.elsarix.extension.adverts.functions.rewarded.preloader.DestroyAllFunction() );

		// A new map with new function objects is built on every call.
		return functions;
	}


	public AdvertsController controller()
	{
		// Created on first use, and again after dispose().
		if (_controller == null)
		{
			_controller = new AdvertsController();
		}
		return _controller;
	}


	@Override
	public void dispose()
	{
		_controller = null;
	}


	public void dispatchEvent( final String event, final String message )
	{
		// The event name travels as the status code and the message as the level, the two strings
		// an AIR status event carries. Any exception is swallowed, so a failed dispatch is lost
		// and never reaches the code that logged or reported it.
		try
		{
			dispatchStatusEventAsync( event, message );
		}
		catch (Exception e)
		{
		}
	}


	private AdvertsController _controller = null;

}
