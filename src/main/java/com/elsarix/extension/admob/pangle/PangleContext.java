/*
 * Acts as the AIR native extension context for the Pangle mediation settings. It exposes the
 * native functions callable from ActionScript, owns a lazily created PangleController, and relays
 * activity results, lifecycle changes and configuration changes to it. The constructor registers
 * with the AIR activity wrapper, and dispose removes that registration and disposes the
 * controller. Events reach ActionScript through dispatchEvent as asynchronous status events.
 * Callbacks that arrive before anything has called controller() are dropped, because no controller
 * exists to receive them.
 */
package com.elsarix.extension.admob.pangle;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.admob.pangle.controller.PangleController;
import com.elsarix.extension.admob.pangle.functions.ImplementationFunction;
import com.elsarix.extension.admob.pangle.functions.IsSupportedFunction;
import com.elsarix.extension.admob.pangle.functions.SetGDPRConsentFunction;
import com.elsarix.extension.admob.pangle.functions.SetPAConsentFunction;
import com.elsarix.extension.admob.pangle.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings( { "WeakerAccess", "unused", "SameParameterValue" } )
public class PangleContext
        extends FREContext
        implements IExtensionContext
        , ActivityResultCallback
        , StateChangeCallback
{
    public final static String TAG = "PangleContext";


    //
    //  FREContext Interface
    //

    @Override
    public void dispose ()
    {
        // Unregistering and clearing the wrapper reference makes a second dispose skip this step.
        if (_aaw != null)
        {
            _aaw.removeActivityResultListener(this);
            _aaw.removeActivityStateChangeListner(this);
            _aaw = null;
        }
        // The controller is dropped, so a later controller() call would build a fresh one.
        if (_controller != null)
        {
            _controller.dispose();
            _controller = null;
        }
    }


    @Override
    public Map<String, FREFunction> getFunctions ()
    {
        // Keys are the names ActionScript uses to call the functions; each call builds a new map
        // with new function objects.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("isSupported", new IsSupportedFunction());
        functions.put("version", new VersionFunction());
        functions.put("implementation", new ImplementationFunction());
        functions.put("setPAConsent", new SetPAConsentFunction());
        functions.put("setGDPRConsent", new SetGDPRConsentFunction());
        return functions;
    }


    //
    // Controller
    //
    public PangleController controller ()
    {
        // The first caller that needs the controller creates it, and the same instance is reused
        // until dispose.
        if (_controller == null)
        {
            _controller = new PangleController(this);
        }
        return _controller;
    }


    //
    //  Activity Interface
    //

    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        if (_controller != null)
        {
            _controller.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void onActivityStateChanged (AndroidActivityWrapper.ActivityState activityState)
    {
        if (_controller != null)
        {
            // Each wrapper state maps to the controller method of the same name; any other state
            // is ignored.
            switch (activityState)
            {
                case DESTROYED:
                {
                    _controller.onDestroy();
                    break;
                }
                case PAUSED:
                {
                    _controller.onPause();
                    break;
                }
                case RESTARTED:
                {
                    _controller.onRestart();
                    break;
                }
                case RESUMED:
                {
                    _controller.onResume();
                    break;
                }
                case STARTED:
                {
                    _controller.onStart();
                    break;
                }
                case STOPPED:
                {
                    _controller.onStop();
                    break;
                }
                default:
                    break;
            }
        }
    }


    public void onConfigurationChanged (Configuration configuration)
    {
        if (_controller != null)
        {
            this._controller.onConfigurationChanged(configuration);
        }
    }


    /*****************************************************
     *
     * Dispatches event to ANE
     *
     */
    public void dispatchEvent (final String event, final String message)
    {
        try
        {
            // Delivery is asynchronous, and any exception from posting the event is swallowed, so
            // callers such as LogUtil never see it.
            dispatchStatusEventAsync(event, message);
        }
        catch (Exception e)
        {
        }
    }

    /*****************************************************
     *
     * Members
     *
     */

    private PangleController _controller = null;
    private AndroidActivityWrapper _aaw;


    public PangleContext ()
    {
        super();

        // Registration happens at construction, so the context receives activity callbacks from
        // creation until dispose removes it.
        _aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
        _aaw.addActivityResultListener(this);
        _aaw.addActivityStateChangeListner(this);
    }

}
