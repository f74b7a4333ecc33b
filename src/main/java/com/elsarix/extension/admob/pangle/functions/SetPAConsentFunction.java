/*
 * Reads a boolean from the first argument and passes it to the controller's PA consent setter;
 * ActionScript always gets null back.
 */
package com.elsarix.extension.admob.pangle.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.admob.pangle.PangleContext;
import com.elsarix.extension.admob.pangle.utils.Errors;

public class SetPAConsentFunction
        implements FREFunction
{

    @Override
    public FREObject call (final FREContext context, final FREObject[] args)
    {
        try
        {
            PangleContext ctx = (PangleContext) context;
            // A call with no arguments throws here, and the error is reported through Errors
            // without the setter running.
            boolean enabled = args[0].getAsBool();
            ctx.controller().setPAConsent(
                    enabled
            );
        }
        catch (Exception e)
        {
            // Unlike the query functions, this reports the exception without passing the context.
            Errors.handleException(e);
        }
        return null;
    }

}
