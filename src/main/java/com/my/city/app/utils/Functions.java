package com.my.city.app.utils;

public class Functions
{
    /**
     * The script that ends a page's body: it fits the body's images to the view's width.
     */
    public static String addScriptTag()
    {
        // max-width of 100% shrinks wide images but leaves narrow ones at their size.
        return "<script>for (var img of document.images) img.style.maxWidth = '100%';</script>";
    }
}
