/*
 * Robolectric tests of the Pangle extension, through its AIR functions and through its Unity
 * plugin. Each test gets a fresh context from Pangle.createContext. tearDown disposes the context
 * and removes the plugin's log registration, because LogUtil's handlers are static and would
 * otherwise send Unity messages during later tests.
 */
package com.elsarix.extension.admob.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.LogUtil;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleTest
{
    private final FREContext context = new Pangle().createContext("");


    private FREObject call (String name, FREObject... args)
    {
        return context.getFunctions().get(name).call(context, args);
    }


    @After
    public void tearDown ()
    {
        context.dispose();
        LogUtil.removeLogHandler(PangleUnityPlugin.instance());
    }


    @Test
    public void airFunctionsAnswer ()
    {
        assertTrue(call("isSupported").getAsBool());
        // The version string is compared literally, so this test must change whenever the reported
        // version does.
        assertEquals("8.2.0.4", call("version").getAsString());
        assertEquals("Android", call("implementation").getAsString());
    }


    @Test
    public void consentReachesTheAdapterAndABadCallIsReported ()
    {
        // true maps to the adapter's consent value 1 and false to 0 for both calls. Checking both
        // directions means a fixed value would fail.
        call("setPAConsent", FREObject.newObject(true));
        call("setGDPRConsent", FREObject.newObject(false));
        assertEquals(1, PangleMediationAdapter.getPAConsent());
        assertEquals(0, PangleMediationAdapter.getGDPRConsent());

        call("setPAConsent", FREObject.newObject(false));
        call("setGDPRConsent", FREObject.newObject(true));
        assertEquals(0, PangleMediationAdapter.getPAConsent());
        assertEquals(1, PangleMediationAdapter.getGDPRConsent());

        // With no argument the function returns null, leaves the GDPR consent at its last value of
        // 1, and reports exactly one extension:error status event on this context.
        assertNull(call("setGDPRConsent"));
        assertEquals(1, PangleMediationAdapter.getGDPRConsent());
        assertEquals(1, context.statusEvents().size());
        assertEquals("extension:error", context.statusEvents().get(0).code());
    }


    @Test
    public void unityPluginAnswersAndLogsToUnity ()
    {
        LogUtil.addLogHandler(Pangle.ID, PangleUnityPlugin.instance());
        // Cleared after registering, so only the three calls below count, one message each. The
        // second message, from version(), goes to the game object named by Pangle.ID and its
        // Dispatch method, carrying an extension:log event.
        UnityPlayer.sentMessages().clear();

        assertTrue(PangleUnityPlugin.isSupported());
        assertEquals("8.2.0.4", PangleUnityPlugin.instance().version());
        assertEquals("Android", PangleUnityPlugin.instance().implementation());

        assertEquals(3, UnityPlayer.sentMessages().size());
        UnityPlayer.Message message = UnityPlayer.sentMessages().get(1);
        assertEquals("com.elsarix.admob.Pangle", message.gameObject());
        assertEquals("Dispatch", message.method());
        assertTrue(message.message().contains("\"code\":\"extension:log\""));
        assertTrue(message.message().contains("version()"));
    }

}
