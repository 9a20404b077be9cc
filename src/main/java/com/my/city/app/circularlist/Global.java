package com.my.city.app.circularlist;

/**
 * The screen's width and height in pixels and its density, set by MainActivity.
 */
public class Global
{
    /**
     * Zero until MainActivity.onCreate sets them.
     */
    public static int dw, dh;
    public static float density;
}
