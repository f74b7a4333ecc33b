/*
 * Native function that polls an interstitial ad for the ad unit id in args[0] and wraps the result
 * for the caller.
 */
package com.elsarix.extension.adverts.functions.interstitials.preloader;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.adverts.AdvertsContext;
import com.elsarix.extension.adverts.utils.Errors;

public class PollAdFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AdvertsContext ctx = ((AdvertsContext) context);

			String	adUnitId	= args[ 0 ].getAsString();
			// This goes through the platform controller's pollInterstitialAd, not through
			// interstitialAdPreloader().
			return FREObject.newObject( ctx.controller().platform().pollInterstitialAd( adUnitId ) );
		}
		catch (Exception e)
		{
			// A missing argument or a failed conversion ends up here, and the caller then gets
			// null.
			Errors.handleException( e );
		}

		return null;
	}

}
