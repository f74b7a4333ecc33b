/*
 * Returns the fixed string "Android" to ActionScript as the implementation name, without touching
 * the controller.
 */
package com.elsarix.extension.admob.pangle.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.admob.pangle.utils.Errors;

public class ImplementationFunction
        implements FREFunction
{
    @Override
    public FREObject call (final FREContext context, final FREObject[] args)
    {
        try
        {
            return
                    FREObject.newObject("Android");
        }
        catch (Exception e)
        {
            // For error reporting, the FREContext is cast to IExtensionContext; the function then
            // returns null to ActionScript.
            Errors.handleException((IExtensionContext) context, e);
        }

        return null;
    }
}
