// Stand-in for Pangle's AdMob mediation adapter (not served here): keeps the consent values it
// was given; -1 until one is set.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter
{
    public static void setPAConsent (int consent)
    {
        _paConsent = consent;
    }


    public static void setGDPRConsent (int consent)
    {
        _gdprConsent = consent;
    }


    public static int getPAConsent ()
    {
        return _paConsent;
    }


    public static int getGDPRConsent ()
    {
        return _gdprConsent;
    }


    private static volatile int _paConsent = -1;
    private static volatile int _gdprConsent = -1;
}
