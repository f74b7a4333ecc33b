/*
 * The runtime's entry point for the Adverts extension. createContext makes a fresh AdvertsContext
 * on each call and keeps the latest in a static field, which dispose clears.
 */
package com.elsarix.extension.adverts;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.elsarix.core.utils.IExtensionContext;

/**
 * The extension class that the AIR runtime loads: it hands out the extension's context.
 */
public class Adverts implements FREExtension
{
	public static final String ID = "com.elsarix.Adverts";

	// The context from createContext; Errors reports to it.
	public static IExtensionContext context;


	@Override
	public void initialize()
	{
	}


	@Override
	public FREContext createContext( String contextType )
	{
		AdvertsContext ctx = new AdvertsContext();
		context = ctx;
		return ctx;
	}


	@Override
	public void dispose()
	{
		context = null;
	}

}
