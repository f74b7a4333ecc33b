/*
 * Lets shared logging and error code reach either host through one type: an activity plus a
 * dispatchEvent(event, message) channel.
 */
package com.elsarix.core.utils;

import android.app.Activity;

/**
 * What an extension's code needs from its host side (an AIR context or the Unity plugin): the
 * activity it runs in, and a way to send events back to the application.
 */
public interface IExtensionContext
{
    Activity getActivity ();

    void dispatchEvent (final String event, final String message);
}
