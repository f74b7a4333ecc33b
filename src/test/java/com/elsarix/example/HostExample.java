/*
 * A walk-through run by hand that exercises the three ways the extensions are used: Pangle as an
 * AIR extension, Pangle through its Unity plugin, and Adverts as an AIR extension. load and unload
 * follow the runtime's order: initialize, then createContext, and later context dispose before
 * extension dispose. call looks a function up in the context's map, calls it and prints the
 * result. Nothing is asserted, so a wrong result only shows in the output.
 */
package com.elsarix.example;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.admob.pangle.Pangle;
import com.elsarix.extension.admob.pangle.PangleUnityPlugin;
import com.elsarix.extension.adverts.Adverts;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part, run by hand (see README): as the AIR runtime it loads each extension and calls
 * its functions by name; as Unity it calls the Pangle plugin. It prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
    private static FREObject call (FREContext context, String name, FREObject... args)
    {
        // A name missing from the map gives null and this line throws. The result prints through
        // FREObject.toString, which shows the held value.
        FREObject result = context.getFunctions().get(name).call(context, args);
        System.out.println("  " + name + " -> " + result);
        return result;
    }


    private static FREContext load (FREExtension extension)
    {
        extension.initialize();
        return extension.createContext("");
    }


    private static void unload (FREExtension extension, FREContext context)
    {
        // Events are read before dispose, so the list shows everything dispatched during the run.
        System.out.println("  events received:");
        for (FREContext.StatusEvent event : context.statusEvents())
        {
            System.out.println("    " + event);
        }
        context.dispose();
        extension.dispose();
    }


    @Test
    public void run ()
    {
        System.out.println("AIR runtime, " + Pangle.ID);
        Pangle pangle = new Pangle();
        FREContext context = load(pangle);
        call(context, "isSupported");
        call(context, "version");
        call(context, "implementation");
        call(context, "setPAConsent", FREObject.newObject(true));
        call(context, "setGDPRConsent", FREObject.newObject(false));
        // Calling setGDPRConsent with no argument is the bad call; PangleTest expects it to return
        // null and dispatch one extension:error event.
        call(context, "setGDPRConsent");
        // Drives the wrapper as the runtime would, so any listeners registered with it receive a
        // RESUMED change and then an activity result.
        AndroidActivityWrapper.GetAndroidActivityWrapper().changeState(AndroidActivityWrapper.ActivityState.RESUMED);
        AndroidActivityWrapper.GetAndroidActivityWrapper().deliverActivityResult(1, 0, null);
        unload(pangle, context);

        System.out.println("Unity, " + Pangle.ID);
        // Registering the plugin for Pangle.ID routes Pangle's log records to Unity. It is removed
        // afterwards because LogUtil's handlers are static and would outlive this part.
        LogUtil.addLogHandler(Pangle.ID, PangleUnityPlugin.instance());
        System.out.println("  isSupported() -> " + PangleUnityPlugin.isSupported());
        System.out.println("  version() -> " + PangleUnityPlugin.instance().version());
        System.out.println("  implementation() -> " + PangleUnityPlugin.instance().implementation());
        System.out.println("  messages sent to Unity:");
        // PangleTest expects three messages here, one for each of the three calls above.
        for (UnityPlayer.Message message : UnityPlayer.sentMessages())
        {
            System.out.println("    " + message);
        }
        LogUtil.removeLogHandler(PangleUnityPlugin.instance());

        System.out.println("AIR runtime, " + Adverts.ID);
        Adverts adverts = new Adverts();
        context = load(adverts);
        for (String preloader : new String[] { "appOpenAdPreloader", "interstitialAdPreloader", "rewardedVideoAdPreloader" })
        {
            FREObject adUnitId = FREObject.newObject("unit-" + preloader);
            // adUnitId's toString gives its string, so the argument becomes, for example,
            // {"adUnitId":"unit-appOpenAdPreloader","bufferSize":2}.
            call(context, preloader + "_start", FREObject.newObject("{\"adUnitId\":\"" + adUnitId + "\",\"bufferSize\":2}"));
            call(context, preloader + "_isAdAvailable", adUnitId);
            call(context, preloader + "_getNumAdsAvailable", adUnitId);
            // By AdvertsTest, the count should read 2 before this poll, 1 after it, and 0 once the
            // preload is destroyed.
            call(context, preloader + "_pollAd", adUnitId);
            call(context, preloader + "_getNumAdsAvailable", adUnitId);
            call(context, preloader + "_destroy", adUnitId);
            call(context, preloader + "_isAdAvailable", adUnitId);
            call(context, preloader + "_getNumAdsAvailable", adUnitId);
            call(context, preloader + "_destroyAll");
        }
        // Not JSON: AdvertsTest expects start to return false and to dispatch an extension:error
        // event, which unload then prints.
        call(context, "interstitialAdPreloader_start", FREObject.newObject("not json"));
        unload(adverts, context);
    }

}
