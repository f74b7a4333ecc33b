/*
 * Gives controllers one method per activity callback, which a context forwards to them. The class
 * is abstract, so a listener is always a subclass that overrides just the callbacks it needs.
 */
package com.elsarix.core;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Base of the controllers: the activity's lifecycle callbacks that a context hands on. Each does
 * nothing unless a controller overrides it.
 */
public abstract class ActivityStateListener
{
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
    }


    public void onStart ()
    {
    }


    public void onRestart ()
    {
    }


    public void onResume ()
    {
    }


    public void onPause ()
    {
    }


    public void onStop ()
    {
    }


    public void onDestroy ()
    {
    }


    public void onConfigurationChanged (Configuration configuration)
    {
    }

}
