// Stand-in for the AIR runtime's AndroidActivityWrapper (not served here): keeps the registered
// listeners; the host's part calls changeState and deliverActivityResult to reach them.
package com.adobe.air;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners hear of state changes and activity results only when changeState or
 * deliverActivityResult is called, not from a running activity as in AIR, and nothing here ever
 * calls onConfigurationChanged.
 */
public class AndroidActivityWrapper
{
    public enum ActivityState
    {
        STARTED,
        RESTARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED
    }


    public static AndroidActivityWrapper GetAndroidActivityWrapper ()
    {
        return _instance;
    }


    public void addActivityResultListener (ActivityResultCallback listener)
    {
        _resultListeners.add(listener);
    }


    public void removeActivityResultListener (ActivityResultCallback listener)
    {
        _resultListeners.remove(listener);
    }


    public void addActivityStateChangeListner (StateChangeCallback listener)
    {
        _stateListeners.add(listener);
    }


    public void removeActivityStateChangeListner (StateChangeCallback listener)
    {
        _stateListeners.remove(listener);
    }


    public void changeState (ActivityState state)
    {
        for (StateChangeCallback listener : _stateListeners)
        {
            listener.onActivityStateChanged(state);
        }
    }


    public void deliverActivityResult (int requestCode, int resultCode, Intent data)
    {
        for (ActivityResultCallback listener : _resultListeners)
        {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }


    private static final AndroidActivityWrapper _instance = new AndroidActivityWrapper();

    private final List<ActivityResultCallback> _resultListeners = new CopyOnWriteArrayList<>();
    private final List<StateChangeCallback> _stateListeners = new CopyOnWriteArrayList<>();
}
