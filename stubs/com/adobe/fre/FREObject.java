// Stand-in for the AIR runtime's FREObject (not served here): holds the value it was made from
// and reads it back; a read as the wrong type throws.
package com.adobe.fre;

public class FREObject
{
    public static FREObject newObject (boolean value)
    {
        return new FREObject(value);
    }


    public static FREObject newObject (int value)
    {
        return new FREObject(value);
    }


    public static FREObject newObject (String value)
    {
        return new FREObject(value);
    }


    /**
     * A wrong type throws ClassCastException here; in AIR it throws FRETypeMismatchException.
     */
    public boolean getAsBool ()
    {
        return (Boolean) _value;
    }


    public int getAsInt ()
    {
        return (Integer) _value;
    }


    public String getAsString ()
    {
        return (String) _value;
    }


    @Override
    public String toString ()
    {
        return String.valueOf(_value);
    }


    private FREObject (Object value)
    {
        _value = value;
    }


    private final Object _value;
}
