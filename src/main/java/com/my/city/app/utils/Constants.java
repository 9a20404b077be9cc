/*
 * Static fields shared across the app; MainActivity writes content_id before opening a detail.
 */
package com.my.city.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Constants
{
    public static String content_id;
    public static int objType;
    public static Bitmap urlPlaceholder;
    public static int font_color = Color.BLACK;
}
