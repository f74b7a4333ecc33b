package com.elsarix.extension.notifications.notifications.data;

/**
 * Defines the accuracy strategy for the scheduled time.
 */
public class ScheduledMode
{
    public static final String TAG = "ScheduledMode";


    public final static int DEFAULT = 0;
    public final static int EXACT   = 1;

}
