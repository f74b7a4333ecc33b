/*
 * Wraps the SDK's three static preloader classes in AdPreloader objects and turns a polled ad into
 * a string identifier that the ActionScript side can hold. Each poll method asks the SDK for the
 * next ready ad of that unit, and keep stores the ad in a map under a random UUID.
 */
package com.elsarix.extension.adverts.controller;

import com.elsarix.extension.adverts.controller.preload.AdPreloader;
import com.google.android.gms.ads.appopen.AppOpenAdPreloader;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Google Mobile Ads SDK's preloaders, one per ad format, and the ads polled from them.
 */
public class AdMobPlatform
{
	public static final String TAG = AdMobPlatform.class.getSimpleName();


	public AdPreloader appOpenAdPreloader()
	{
		return _appOpenAdPreloader;
	}


	public AdPreloader interstitialAdPreloader()
	{
		return _interstitialAdPreloader;
	}


	public AdPreloader rewardedVideoAdPreloader()
	{
		return _rewardedVideoAdPreloader;
	}


	public String pollAppOpenAd( String adUnitId )
	{
		return keep( AppOpenAdPreloader.pollAd( adUnitId ) );
	}


	public String pollInterstitialAd( String adUnitId )
	{
		return keep( InterstitialAdPreloader.pollAd( adUnitId ) );
	}


	public String pollRewardedVideoAd( String adUnitId )
	{
		return keep( RewardedAdPreloader.pollAd( adUnitId ) );
	}


	/**
	 * Keeps a polled ad under a new identifier.
	 * @return the identifier, or null when no ad was available
	 */
	private String keep( Object ad )
	{
		// The SDK's pollAd gives null when the unit has nothing ready, and that becomes a null
		// identifier rather than a map entry.
		if (ad == null)
		{
			return null;
		}
		// A random UUID never repeats across formats or units, so AdvertsTest can expect two polls
		// of one unit to give different identifiers.
		String identifier = UUID.randomUUID().toString();
		_ads.put( identifier, ad );
		return identifier;
	}


	/**
	 * The method references bind the SDK's static calls, so each AdPreloader drives state shared
	 * across the whole process. Two AdMobPlatform objects would act on the same preloads.
	 */
	private final AdPreloader _appOpenAdPreloader = new AdPreloader(
			AppOpenAdPreloader::start,
			AppOpenAdPreloader::isAdAvailable,
			AppOpenAdPreloader::getNumAdsAvailable,
			AppOpenAdPreloader::destroy,
			AppOpenAdPreloader::destroyAll );

	private final AdPreloader _interstitialAdPreloader = new AdPreloader(
			InterstitialAdPreloader::start,
			InterstitialAdPreloader::isAdAvailable,
			InterstitialAdPreloader::getNumAdsAvailable,
			InterstitialAdPreloader::destroy,
			InterstitialAdPreloader::destroyAll );

	private final AdPreloader _rewardedVideoAdPreloader = new AdPreloader(
			RewardedAdPreloader::start,
			RewardedAdPreloader::isAdAvailable,
			RewardedAdPreloader::getNumAdsAvailable,
			RewardedAdPreloader::destroy,
			RewardedAdPreloader::destroyAll );

	/**
	 * Shared by the three poll methods; a ConcurrentHashMap accepts puts from several threads at
	 * once.
	 */
	private final Map<String, Object> _ads = new ConcurrentHashMap<>();

}
