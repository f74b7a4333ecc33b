// Stand-in for the AIR runtime's FREExtension (not served here): the calls the runtime makes on
// an extension class.
package com.adobe.fre;

public interface FREExtension
{
    void initialize ();

    FREContext createContext (String contextType);

    void dispose ();
}
