// Stand-in for the AIR runtime's FREFunction (not served here): a native function that the
// ActionScript side calls by name.
package com.adobe.fre;

public interface FREFunction
{
    FREObject call (FREContext context, FREObject[] args);
}
