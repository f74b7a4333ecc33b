/*
 * Both overloads end in LogUtil.handleError with Pangle.ID. The one-argument form reads
 * Pangle.context at call time, so it follows whichever context was set last, and that is null
 * after dispose.
 */
package com.elsarix.extension.admob.pangle.utils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.admob.pangle.Pangle;

/**
 * Reports an exception to the application as an "extension:error" event, through LogUtil under
 * the extension's id.
 */
public class Errors
{
    public static void handleException (final IExtensionContext context, final Throwable e)
    {
        LogUtil.handleError(Pangle.ID, context, e);
    }


    // Reports to the extension's current context.
    public static void handleException (final Throwable e)
    {
        handleException(Pangle.context, e);
    }

}
