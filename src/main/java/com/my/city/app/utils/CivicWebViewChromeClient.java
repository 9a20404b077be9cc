/*
 * A WebChromeClient that overrides nothing and keeps every default.
 */
package com.my.city.app.utils;

import android.webkit.WebChromeClient;

public class CivicWebViewChromeClient extends WebChromeClient
{
}
