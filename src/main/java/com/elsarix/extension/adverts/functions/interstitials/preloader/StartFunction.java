/*
 * Native function that starts an interstitial ad preloader from a JSON config string in args[0]
 * and returns the result of start wrapped by FREObject.newObject.
 */
package com.elsarix.extension.adverts.functions.interstitials.preloader;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.adverts.AdvertsContext;
import com.elsarix.extension.adverts.controller.preload.PreloadConfig;
import com.elsarix.extension.adverts.utils.Errors;

public class StartFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AdvertsContext ctx = ((AdvertsContext) context);

			// fromJSONString handles its own parse errors, so a malformed string still reaches
			// start, with adUnitId null and bufferSize -1.
			PreloadConfig	config	= PreloadConfig.fromJSONString( args[ 0 ].getAsString() );
			return FREObject.newObject( ctx.controller().platform().interstitialAdPreloader().start( config ) );
		}
		catch (Exception e)
		{
			// Other failures, such as a missing argument, land here and the caller gets null.
			Errors.handleException( e );
		}

		return null;
	}

}
