// Stand-in for the Unity player (not served here): keeps the messages sent to Unity, in order,
// for the host's part to read.
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer
{
    public record Message(String gameObject, String method, String message) {}


    public static Activity currentActivity;


    /**
     * Only records the call, unlike Unity, which passes the message to the named method on the
     * named GameObject.
     */
    public static void UnitySendMessage (String gameObject, String method, String message)
    {
        _sentMessages.add(new Message(gameObject, method, message));
    }


    public static List<Message> sentMessages ()
    {
        return _sentMessages;
    }


    private static final List<Message> _sentMessages = new CopyOnWriteArrayList<>();
}
