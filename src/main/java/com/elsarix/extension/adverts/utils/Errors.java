/*
 * Sends every exception to LogUtil.handleError under Adverts.ID, reading Adverts.context at call
 * time; that field is null before createContext and after dispose.
 */
package com.elsarix.extension.adverts.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.adverts.Adverts;

/**
 * Reports an exception to the application as an "extension:error" event, through LogUtil under
 * the extension's id.
 */
public class Errors
{
	public static void handleException( Throwable e )
	{
		LogUtil.handleError( Adverts.ID, Adverts.context, e );
	}

}
