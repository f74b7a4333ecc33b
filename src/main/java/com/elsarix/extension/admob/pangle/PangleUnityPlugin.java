/*
 * Serves as the extension context when the Pangle settings are used from Unity. Events are wrapped
 * as JSON with code and data fields and sent to a Unity game object through UnitySendMessage. The
 * activity reported is Unity's current activity. A shared instance is created on demand by
 * instance(), which also stores it in Pangle.context, and the constructor builds the
 * PangleController eagerly.
 */
package com.elsarix.extension.admob.pangle;

import android.app.Activity;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.admob.pangle.controller.PangleController;
import com.elsarix.extension.admob.pangle.utils.Logger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

@SuppressWarnings( { "WeakerAccess", "unused", "SameParameterValue" } )
public class PangleUnityPlugin
        implements IExtensionContext
{
    private final static String TAG = "PangleUnityPlugin";

    //
    //  IExtensionContext Interface
    //

    @Override
    public Activity getActivity ()
    {
        return UnityPlayer.currentActivity;
    }


    @Override
    public void dispatchEvent (final String event, final String message)
    {
        try
        {
            JSONObject evt = new JSONObject();
            // A null event or message becomes an empty string, so the receiver always gets both
            // fields.
            evt.put("code", event != null ? event : "");
            evt.put("data", message != null ? message : "");
            UnityPlayer.UnitySendMessage("com.elsarix.admob.Pangle", "Dispatch", evt.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    //
    // Instance
    //

    private static PangleUnityPlugin _instance;

    // Only this path assigns Pangle.context; an instance made directly with the public constructor
    // is not stored there.
    public static PangleUnityPlugin instance ()
    {
        if (_instance == null)
        {
            _instance = new PangleUnityPlugin();
            Pangle.context = _instance;
        }
        return _instance;
    }

    //
    // Constructor
    //
    public PangleUnityPlugin ()
    {
        super();
        controller();
    }

    //
    // Controller
    //
    private PangleController _controller = null;

    private PangleController controller ()
    {
        if (_controller == null)
        {
            _controller = new PangleController(this);
        }
        return _controller;
    }

    // Methods
    public static boolean isSupported ()
    {
        Logger.d(TAG, "isSupported()");
        // Being static, it can be called without a reference; it goes through the shared instance
        // and creates it on first use.
        return PangleUnityPlugin.instance().controller().isSupported();
    }


    public String implementation ()
    {
        Logger.d(TAG, "implementation()");
        return "Android";
    }
    public String version ()
    {
        Logger.d(TAG, "version()");
        return controller().version();
    }

}
