package com.elsarix.extension.admob.unityads.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.admob.unityads.utils.Logger;
import com.unity3d.ads.UnityAds;

public class UnityAdsController
		extends ActivityStateListener
{
	public static final String TAG = UnityAdsController.class.getSimpleName();

	/**
	 * Constructor.
	 *
	 * @param extContext - The extension context.
	 */
	public UnityAdsController( IExtensionContext extContext )
	{
		_extContext = extContext;
	}


	/**
	 * Clean up.
	 */
	public void dispose()
	{
	}



	/**
	 * This method can be called by the application to indicate to Unity Ads if the user has consent to collect their personal information. 
	 * Set setUserConsent to false if you do not have the user's consent.
	 * @param value whether the user has given consent
	 */
	public void setConsent( final boolean value )
	{
		Logger.d( TAG, "setConsent( %b )", value );

		// The SDK call is posted to the activity's UI thread, so when called from another thread,
		// consent may not be applied yet when this returns.
		_extContext
				.getActivity()
				.runOnUiThread( () -> UnityAds.setUserConsent( value ) );
	}


	/**
	 * This method can be called by the application to indicate to Unity Ads if the user wants their personal information to be provided to US service providers. 
	 * The user is opted out (setUserOptOut set to true) if the user does not want their personal information to be provided to US service providers.
	 * @param value whether the user allows their personal information to be provided
	 */
	public void setUSPrivacyConsent( final boolean value )
	{
		Logger.d( TAG, "setUSPrivacyConsent( %b )", value );

		_extContext
				.getActivity()
				.runOnUiThread( () -> UnityAds.setUserOptOut( !value ) );
	}


	private IExtensionContext _extContext;

}
