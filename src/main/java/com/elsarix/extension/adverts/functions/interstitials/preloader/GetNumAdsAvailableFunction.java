/*
 * Native function that asks the interstitial ad preloader how many ads it holds for the ad unit id
 * in args[0], returning that count wrapped by FREObject.newObject.
 */
package com.elsarix.extension.adverts.functions.interstitials.preloader;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.adverts.AdvertsContext;
import com.elsarix.extension.adverts.utils.Errors;

public class GetNumAdsAvailableFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AdvertsContext ctx = ((AdvertsContext) context);

			String	adUnitId	= args[ 0 ].getAsString();
			return FREObject.newObject( ctx.controller().platform().interstitialAdPreloader().getNumAdsAvailable( adUnitId ) );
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
