/*
 * Turns a LogRecord into the JSON string carried by an "extension:log" event, with the level
 * written as its enum name and the time as a raw long.
 */
package com.elsarix.core.events;

import com.elsarix.core.utils.LogRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data of an "extension:log" event.
 */
public class LogEvent
{
    // For example {"id":"com.elsarix.admob.Pangle","tag":"Ads","message":"n=3","level":"INFO",
    // "time":1765838400000,"thread":"main"}; a null id or tag gives no key.
    public static String formatForEvent (final LogRecord lr) throws JSONException
    {
        // putOpt also leaves out a null message or thread name; time always appears, because a
        // long cannot be null.
        return new JSONObject()
                .putOpt("id", lr.id)
                .putOpt("tag", lr.tag)
                .putOpt("message", lr.message)
                .putOpt("level", lr.level.name())
                .put("time", lr.time)
                .putOpt("thread", lr.threadName)
                .toString();
    }

}
