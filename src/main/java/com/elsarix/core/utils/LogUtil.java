/*
 * Routes log messages from the extension to the Android system log and to registered extension
 * contexts, and sends error events to contexts. A static level filter decides which messages pass.
 * Every public logging call ends in write, which formats the text, writes it to android.util.Log
 * with the id as log tag, then dispatches an "extension:log" event to each registration that
 * matches the id. Registrations pair an optional identifier with a context and live in a
 * copy-on-write list shared by all threads, so adding and removing can happen while a write is
 * walking the list.
 */
package com.elsarix.core.utils;

import com.elsarix.core.events.LogEvent;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

@SuppressWarnings( { "WeakerAccess", "unused", "SameParameterValue" } )
public class LogUtil
{
    // A null level falls back to INFO rather than being stored, so logLevel is never null and
    // write can call ordinal() on it.
    public static void setLogLevel (final Level level)
    {
        logLevel =
                (level != null)
                ? level
                : Level.INFO;
    }


    public static Level getLogLevel ()
    {
        return logLevel;
    }


    // A context is registered at most once per identifier. The pair counts as present when the
    // context is the same object and the identifiers are both null or equal. The same context with
    // a different identifier gets a second registration, and then receives a record once per
    // registration that matches. A null context is ignored.
    public static void addLogHandler (final String id, final IExtensionContext context)
    {
        if (context != null)
        {
            for (LogHandlerRegistration r : logEventHandlers)
            {
                boolean matches =
                        (r.identifier == null)
                        ? (id == null)
                        : r.identifier.equals(id);

                if (r.context == context && matches)
                {
                    return;
                }
            }

            logEventHandlers.add(new LogHandlerRegistration(id, context));
        }
    }


    // Drops every registration for this context, whatever its identifier. Iterating a
    // CopyOnWriteArrayList walks a snapshot, so removing entries inside the loop neither throws
    // nor skips elements.
    public static void removeLogHandler (final IExtensionContext context)
    {
        if (context != null)
        {
            for (LogHandlerRegistration r : logEventHandlers)
            {
                if (r.context == context)
                {
                    logEventHandlers.remove(r);
                }
            }

        }
    }


    // Drops only registrations whose context is the same object and whose identifier matches id,
    // using the same null-aware test as addLogHandler.
    public static void removeLogHandler (final String id, final IExtensionContext context)
    {
        if (context != null)
        {
            for (LogHandlerRegistration r : logEventHandlers)
            {
                boolean matches =
                        (r.identifier == null)
                        ? (id == null)
                        : r.identifier.equals(id);

                if (r.context == context && matches)
                {
                    logEventHandlers.remove(r);
                }
            }

        }
    }


    public static void log (  final Level level
                            , final String id
                            , final String tag
                            , final String message
                            , final Object... args )
    {
        // A null level is treated as INFO; NONE has no case, so logging at NONE writes nothing.
        switch ((level != null) ? level : Level.INFO)
        {
            case ERROR:
                error(id, tag, message, args);
                break;

            case WARNING:
                warning(id, tag, message, args);
                break;

            case INFO:
                info(id, tag, message, args);
                break;

            case DEBUG:
                debug(id, tag, message, args);
                break;

            case VERBOSE:
                verbose(id, tag, message, args);
                break;
        }
    }


    public static void error (final String id, final String tag, final String message, final Object... args)
    {
        write(Level.ERROR, id, tag, message, args);
    }


    public static void warning (final String id, final String tag, final String message, final Object... args)
    {
        write(Level.WARNING, id, tag, message, args);
    }


    public static void info (final String id, final String tag, final String message, final Object... args)
    {
        write(Level.INFO, id, tag, message, args);
    }


    public static void debug (final String id, final String tag, final String message, final Object... args)
    {
        write(Level.DEBUG, id, tag, message, args);
    }


    public static void verbose (final String id, final String tag, final String message, final Object... args)
    {
        write(Level.VERBOSE, id, tag, message, args);
    }


    // The one-letter methods are aliases that forward to the matching named level method.
    public static void d (final String id, final String tag, final String message, final Object... args)
    {
        debug(id, tag, message, args);
    }


    public static void i (final String id, final String tag, final String message, final Object... args)
    {
        info(id, tag, message, args);
    }


    public static void e (final String id, final String tag, final String message, final Object... args)
    {
        error(id, tag, message, args);
    }


    public static void w (final String id, final String tag, final String message, final Object... args)
    {
        warning(id, tag, message, args);
    }


    public static void v (final String id, final String tag, final String message, final Object... args)
    {
        verbose(id, tag, message, args);
    }


    private static void write (final Level requestedLevel, final String id, final String tag, final String message, final Object... args)
    {
        // Lower ordinals are more severe, so a message passes when it is at least as severe as the
        // configured level. With the default DEBUG (ordinal 4), INFO (3) passes and VERBOSE (5) is
        // dropped. With NONE (0), every level from ERROR onward is dropped.
        if (requestedLevel.ordinal() <= logLevel.ordinal())
        {
            {
                try
                {
                    // A null message yields empty text, and args are then ignored.
                    String formattedMessage = "";
                    if (message != null)
                    {
                        // Formatting with a fixed locale keeps number output independent of the
                        // device's default locale. A format string that does not fit its args
                        // throws and is caught below, so neither the system log nor any handler
                        // gets that message.
                        formattedMessage = String.format(Locale.UK, message, args);
                    }
                    // For example, tag "Ads", message "loaded %d" and arg 3 give "Ads::loaded 3";
                    // a null tag gives "::loaded 3". The handler record keeps tag and text
                    // separately, without this prefix.
                    String logMessage = ((tag != null) ? tag : "") + "::" + formattedMessage;

                    switch (requestedLevel)
                    {
                        case NONE:
                            break;
                        case ERROR:
                            android.util.Log.e(id, logMessage);
                            break;
                        case WARNING:
                            android.util.Log.w(id, logMessage);
                            break;
                        case DEBUG:
                            android.util.Log.d(id, logMessage);
                            break;
                        case VERBOSE:
                            android.util.Log.v(id, logMessage);
                            break;
                        default:
                            android.util.Log.i(id, logMessage);
                    }

                    // The record holds the unprefixed text, the level, the current time in
                    // milliseconds and the calling thread's name. It is built once and shared by
                    // all handlers.
                    LogRecord lr = new LogRecord(id, tag, formattedMessage, requestedLevel, System.currentTimeMillis(), Thread.currentThread().getName());
                    for (LogHandlerRegistration r : logEventHandlers)
                    {
                        // Handlers whose identifier is null or "com.elsarix.Core" receive every
                        // record; the rest get only records with their own id.
                        if (!r.matches(lr.id))
                        {
                            continue;
                        }

                        // A handler that throws is reported to the system log, and the loop
                        // continues with the remaining handlers.
                        try
                        {
                            r.context.dispatchEvent("extension:log", LogEvent.formatForEvent(lr));
                        }
                        catch (Exception e)
                        {
                            android.util.Log.e(id, "Log handler failed: " + e.toString());
                        }
                    }
                }
                catch (Exception e)
                {
                    // Failures before or outside the per-handler dispatch land here and are
                    // reported under the same id.
                    android.util.Log.e(id, e.toString());
                    e.printStackTrace();
                }
            }
        }
    }


    // Prints the stack trace, then forwards the throwable's message with error code 0 and no tag.
    public static void handleError (final String id, final IExtensionContext context, Throwable e)
    {
        e.printStackTrace();
        handleError(id, context, e.getMessage(), 0, null);
    }


    /**
     * Convenience function to handle errors, example usage:
     *
     * <code>
     *
     * <pre>
     {@code
     try
     {
        someMethodThatEventuallyThrowsAnException();
     }
     catch (Exception e)
     {
        LogUtil.handleError("", context, e);
     }
     }
     * </pre>
     *
     * </code>
     */
    public static void handleError (final String id, final IExtensionContext context, final String message, int errorCode, final String tag)
    {
        try
        {
            // putOpt leaves out null values, so a null message or tag is absent from the JSON,
            // while errorCode is always present, 0 included.
            JSONObject e = new JSONObject()
                    .putOpt("message", message)
                    .putOpt("errorCode", errorCode)
                    .putOpt("tag", tag)
                    ;

            // The caller's context is notified first. The loop below then skips registrations with
            // that same context object, so the loop does not send it the event a second time.
            if (context != null)
            {
                context.dispatchEvent("extension:error", e.toString());
            }
            // Registrations are filtered with the same identifier rules as log records.
            for (LogHandlerRegistration r : logEventHandlers)
            {
                if (!r.matches(id))
                {
                    continue;
                }
                if (r.context == context)
                {
                    //  already handled
                    continue;
                }

                r.context.dispatchEvent("extension:error", e.toString());
            }
        }
        catch (Exception e)
        {
        }
    }

    /*****************************************************
     *
     * Members
     *
     */

    public enum Level
    {
        NONE,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE
    }


    // Shared across threads through volatile. It starts at DEBUG, so VERBOSE messages are dropped
    // until the level is raised.
    private static volatile Level logLevel = Level.DEBUG;

    // The copy-on-write list lets write and handleError iterate while other threads add or remove
    // registrations.
    private static final CopyOnWriteArrayList<LogHandlerRegistration> logEventHandlers = new CopyOnWriteArrayList<>();


    // Pairs an optional identifier with the context that receives log and error events; both
    // fields are fixed at construction.
    private static final class LogHandlerRegistration
    {

        LogHandlerRegistration (final String identifier, final IExtensionContext context)
        {
            this.identifier = identifier;
            this.context = context;
        }


        boolean matches (final String id)
        {
            // A null identifier or "com.elsarix.Core" matches any id; otherwise the id must be
            // equal.
            return (identifier == null
                    || identifier.equals("com.elsarix.Core")
                    || identifier.equals(id)
            );
        }


        final String identifier;
        final IExtensionContext context;
    }

}
