/*
 * Holds the single AdMobPlatform this controller made, so a new controller means a new platform
 * with an empty set of kept ads.
 */
package com.elsarix.extension.adverts.controller;

public class AdvertsController
{
	public static final String TAG = AdvertsController.class.getSimpleName();


	public AdMobPlatform platform()
	{
		return _platform;
	}


	private final AdMobPlatform _platform = new AdMobPlatform();

}
