/*
 * Logs an exception's message and stack trace at error level.
 */
package com.my.city.app;

import android.util.Log;

public class Print
{
    public static void log(Exception e)
    {
        Log.e("Print", String.valueOf(e.getMessage()), e);
    }
}
