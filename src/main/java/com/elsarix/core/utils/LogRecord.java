/*
 * An immutable value built once per logged message. Its fields are public and final, so every
 * handler reads the same record and none can change it for the others.
 */
package com.elsarix.core.utils;

/**
 * One message written through LogUtil, as it is forwarded to the log handlers.
 */
public class LogRecord
{
    public LogRecord (final String id, final String tag, final String message, final LogUtil.Level level, final long time, final String threadName)
    {
        this.id = id;
        this.tag = tag;
        this.message = message;
        this.level = level;
        this.time = time;
        this.threadName = threadName;
    }


    public final String id;
    public final String tag;
    public final String message;
    public final LogUtil.Level level;
    public final long time;
    public final String threadName;

}
