/*
 * Native function that asks the rewarded video ad preloader whether an ad is ready for the ad unit
 * id in args[0] and returns the answer wrapped by FREObject.newObject.
 */
package com.elsarix.extension.adverts.functions.rewarded.preloader;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.adverts.AdvertsContext;
import com.elsarix.extension.adverts.utils.Errors;

public class IsAdAvailableFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AdvertsContext ctx = ((AdvertsContext) context);

			String	adUnitId	= args[ 0 ].getAsString();
			return FREObject.newObject( ctx.controller().platform().rewardedVideoAdPreloader().isAdAvailable( adUnitId ) );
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
