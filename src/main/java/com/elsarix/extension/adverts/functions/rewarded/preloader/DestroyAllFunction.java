/*
 * Native function that destroys every rewarded video ad preloader through the platform controller
 * and always returns null; any exception, such as a failed context cast, is passed to
 * Errors.handleException.
 */
package com.elsarix.extension.adverts.functions.rewarded.preloader;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.adverts.AdvertsContext;
import com.elsarix.extension.adverts.utils.Errors;

public class DestroyAllFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			AdvertsContext ctx = ((AdvertsContext) context);
			ctx.controller().platform().rewardedVideoAdPreloader().destroyAll();
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return null;
	}

}
