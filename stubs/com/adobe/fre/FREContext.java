// Stand-in for the AIR runtime's FREContext (not served here). Status events are kept in the
// order they were dispatched, for the host's part to read.
package com.adobe.fre;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext
{
    public record StatusEvent(String code, String level) {}


    public abstract Map<String, FREFunction> getFunctions ();

    public abstract void dispose ();


    // No AIR activity runs under this stand-in.
    public Activity getActivity ()
    {
        return null;
    }


    /**
     * Only records the event; AIR delivers it asynchronously to the ActionScript ExtensionContext.
     */
    public void dispatchStatusEventAsync (String code, String level)
    {
        _statusEvents.add(new StatusEvent(code, level));
    }


    public List<StatusEvent> statusEvents ()
    {
        return _statusEvents;
    }


    private final List<StatusEvent> _statusEvents = new CopyOnWriteArrayList<>();
}
