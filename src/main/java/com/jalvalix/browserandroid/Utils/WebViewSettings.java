/*
 * Applies the user's browsing preferences from the "settings" file to WebViews. The constructor
 * reads the values once, so a later change in preferences reaches a WebView only through a new
 * instance. setDesktopMode is static and rewrites the user agent of a single view.
 */
package com.jalvalix.browserandroid.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewSettings {

    private Context context;
    private SharedPreferences preferences;
    private String tag = this.getClass().getSimpleName();

    private boolean blockImages;
    private boolean enableJavascript;
    private String userAgent;
    private int fontSize;

    public WebViewSettings(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        blockImages = preferences.getBoolean("block_images", false);
        enableJavascript = preferences.getBoolean("enable_javascript", true);
        userAgent = preferences.getString("user_agent", "default");
        fontSize = preferences.getInt("font_size", 100);
    }

    public static void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String toReplace = webView.getSettings().getUserAgentString();
                // Swaps the first parenthesised part of the agent, so "Mozilla/5.0 (Linux; Android
                // 10) ..." becomes "Mozilla/5.0 (X11; Linux x86_64) ...". Without parentheses
                // indexOf gives -1, substring throws, and the agent is left unchanged.
                String tempUserAgent = webView.getSettings().getUserAgentString().substring(toReplace.indexOf("("), toReplace.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(tempUserAgent, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Null restores the WebView's default user agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the page is fetched again with the new agent and viewport settings.
        webView.reload();
    }

    public final void applySettings(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(enableJavascript);
        webView.getSettings().setLoadsImagesAutomatically(!blockImages);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportMultipleWindows(false);
        // Always fetches from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadWithOverviewMode(true);
        // fontSize is a percentage: 75 renders text at three quarters of normal size.
        webView.getSettings().setTextZoom(fontSize);


    }


}
