/*
 * Applies the Pangle consent settings through the mediation adapter and answers support and
 * version queries. Both the AIR and the Unity entry points use it, each passing itself as the
 * context.
 */
package com.elsarix.extension.admob.pangle.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.google.ads.mediation.pangle.PangleMediationAdapter;

public class PangleController
        extends ActivityStateListener
{

    public static final String TAG = "PangleController";


    public PangleController (final IExtensionContext context)
    {
        this._extContext = context;
    }


    /**
     * Returns a fixed string that does not depend on the adapter loaded at runtime.
     */
    public String version()
    {
        return "8.2.0.4";
    }

    public void setPAConsent( boolean enabled )
    {
        // The adapter takes an int, so true becomes 1 and false 0; setGDPRConsent below converts
        // the same way.
        PangleMediationAdapter.setPAConsent(enabled ? 1 : 0);
    }

    public void setGDPRConsent( boolean enabled )
    {
        PangleMediationAdapter.setGDPRConsent(enabled ? 1 : 0);
    }

    public boolean isSupported ()
    {
        return true;
    }


    /*****************************************************
     *
     * Disposes the internals of the Controller
     *
     */
    public void dispose ()
    {

    }


    /*****************************************************
     *
     * Members
     *
     */

    private IExtensionContext _extContext;

}
