/*
 * Saves callers from passing Pangle.ID on every debug call; the tag, message and format args go to
 * LogUtil.d unchanged.
 */
package com.elsarix.extension.admob.pangle.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.admob.pangle.Pangle;

/**
 * Logs through LogUtil under the extension's id.
 */
public class Logger
{
    public static void d (final String tag, final String message, final Object... args)
    {
        LogUtil.d(Pangle.ID, tag, message, args);
    }

}
