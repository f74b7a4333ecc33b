// Stand-in for the AIR runtime's StateChangeCallback (not served here).
package com.adobe.air;

import android.content.res.Configuration;

public interface StateChangeCallback
{
    void onActivityStateChanged (AndroidActivityWrapper.ActivityState state);

    void onConfigurationChanged (Configuration configuration);
}
