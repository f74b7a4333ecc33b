/*
 * The AIR runtime calls initialize, then createContext, then dispose. createContext also publishes
 * the new context in a static field, so code that holds no context reference can still report
 * errors.
 */
package com.elsarix.extension.admob.pangle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.elsarix.core.utils.IExtensionContext;

/**
 * The extension class that the AIR runtime loads: it hands out the extension's context.
 */
public class Pangle
        implements FREExtension
{
    public static final String ID = "com.elsarix.admob.Pangle";

    // The context in use: the AIR context from createContext, or the Unity plugin. Errors reports
    // to it when no context is passed.
    public static IExtensionContext context;


    @Override
    public void initialize ()
    {
    }


    @Override
    public FREContext createContext (String contextType)
    {
        PangleContext ctx = new PangleContext();
        context = ctx;
        return ctx;
    }


    @Override
    public void dispose ()
    {
        // Clears the shared reference, so a disposed context is no longer the default target for
        // reports.
        context = null;
    }

}
