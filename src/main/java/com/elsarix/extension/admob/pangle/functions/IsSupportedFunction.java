/*
 * Answers ActionScript's support query by asking the context's PangleController, which is created
 * on first use. The result goes back as an FRE boolean.
 */
package com.elsarix.extension.admob.pangle.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.admob.pangle.PangleContext;
import com.elsarix.extension.admob.pangle.utils.Errors;

public class IsSupportedFunction
        implements FREFunction
{

    @Override
    public FREObject call (final FREContext context, final FREObject[] args)
    {
        try
        {
            // The cast requires the caller's context to be a PangleContext; a failed cast is
            // caught below like any other exception.
            PangleContext ctx = (PangleContext) context;
            return
                    FREObject.newObject(
                            ctx.controller().isSupported()
                    );
        }
        catch (Exception e)
        {
            // On any failure, ActionScript receives null instead of a boolean.
            Errors.handleException((IExtensionContext) context, e);
        }
        return null;
    }

}
