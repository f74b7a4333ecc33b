/*
 * Robolectric tests of LogUtil's level filter, its handler routing by extension id, and
 * handleError. Each Recorder context stores a dispatched event as "event message". LogUtil's level
 * and handlers live in static state, so tearDown unregisters every recorder and resets the level
 * to DEBUG. Without that, a handler or level left by one test would change the counts in the next.
 */
package com.elsarix.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest
{
    /**
     * Keeps each event as one string, the event name, a space, then the message, so tests cut off
     * the prefix to parse the JSON.
     */
    static class Recorder implements IExtensionContext
    {
        final List<String> events = new ArrayList<>();

        @Override
        public Activity getActivity ()
        {
            return null;
        }

        @Override
        public void dispatchEvent (String event, String message)
        {
            events.add(event + " " + message);
        }
    }

    private final Recorder all = new Recorder();
    private final Recorder own = new Recorder();
    private final Recorder core = new Recorder();
    private final Recorder other = new Recorder();


    @After
    public void tearDown ()
    {
        for (Recorder r : List.of(all, own, core, other))
        {
            LogUtil.removeLogHandler(r);
        }
        LogUtil.setLogLevel(LogUtil.Level.DEBUG);
    }


    @Test
    public void levelFilterDropsLessSevereRecords () throws Exception
    {
        LogUtil.addLogHandler(null, all);

        LogUtil.setLogLevel(null);
        assertEquals(LogUtil.Level.INFO, LogUtil.getLogLevel());
        // At INFO, the debug and verbose records are dropped while info and warning are kept,
        // which gives 2 events. The first one's message is "n=%d" formatted with 3, so "n=3".
        LogUtil.debug("id", "Ads", "dropped");
        LogUtil.verbose("id", "Ads", "dropped");
        LogUtil.info("id", "Ads", "n=%d", 3);
        LogUtil.warning("id", "Ads", "kept");
        assertEquals(2, all.events.size());
        assertTrue(all.events.get(0).startsWith("extension:log "));
        JSONObject record = new JSONObject(all.events.get(0).substring("extension:log ".length()));
        assertEquals("id", record.getString("id"));
        assertEquals("Ads", record.getString("tag"));
        assertEquals("n=3", record.getString("message"));
        assertEquals("INFO", record.getString("level"));

        // NONE drops even an error, and a record logged at NONE itself is not sent either, so the
        // count stays at 2.
        LogUtil.setLogLevel(LogUtil.Level.NONE);
        LogUtil.error("id", "Ads", "dropped");
        LogUtil.log(LogUtil.Level.NONE, "id", "Ads", "dropped");
        assertEquals(2, all.events.size());
    }


    @Test
    public void recordReachesMatchingRegistrationsOnly ()
    {
        // A null id receives every record. own is added twice under the Pangle id yet gets the
        // record once. core, under "com.elsarix.Core", also gets the Pangle record, while other,
        // under the Adverts id, gets none.
        LogUtil.addLogHandler(null, all);
        LogUtil.addLogHandler("com.elsarix.admob.Pangle", own);
        LogUtil.addLogHandler("com.elsarix.admob.Pangle", own);
        LogUtil.addLogHandler("com.elsarix.Core", core);
        LogUtil.addLogHandler("com.elsarix.Adverts", other);

        LogUtil.d("com.elsarix.admob.Pangle", "T", "hello");
        assertEquals(1, all.events.size());
        assertEquals(1, own.events.size());
        assertEquals(1, core.events.size());
        assertEquals(0, other.events.size());

        // After its Pangle registration is removed, own gets nothing more, so the duplicate add
        // left no second registration behind; all keeps counting.
        LogUtil.removeLogHandler("com.elsarix.admob.Pangle", own);
        LogUtil.d("com.elsarix.admob.Pangle", "T", "again");
        assertEquals(1, own.events.size());
        assertEquals(2, all.events.size());
    }


    @Test
    public void handleErrorSendsOnceToTheGivenContext () throws Exception
    {
        // own is both a Pangle handler and the context given to handleError, yet it gets a single
        // event, the error itself; all also gets exactly one.
        LogUtil.addLogHandler("com.elsarix.admob.Pangle", own);
        LogUtil.addLogHandler(null, all);

        LogUtil.handleError("com.elsarix.admob.Pangle", own, new IllegalStateException("broken"));

        assertEquals(1, own.events.size());
        assertEquals(1, all.events.size());
        assertTrue(own.events.get(0).startsWith("extension:error "));
        JSONObject error = new JSONObject(own.events.get(0).substring("extension:error ".length()));
        assertEquals("broken", error.getString("message"));
        assertEquals(0, error.getInt("errorCode"));
    }

}
