/*
 * Turns what the user typed into a loadable URL: text that looks like a search becomes a query for
 * the chosen search engine, and other input gets an http scheme when it lacks one.
 */
package com.jalvalix.browserandroid.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class UrlResolver {
    private static String TAG = UrlResolver.class.getSimpleName();

    public static String resolveUrl(Context context, String url) {

        while (url.endsWith(" ")) {
            url = url.substring(0, url.length() - 1);
        }

        // Input with no dot or with an inner space is a search: "cats and dogs" becomes the
        // engine's query with "cats%20and%20dogs", and any engine name other than google or bing
        // uses DuckDuckGo.
        if (!url.contains(".") || url.contains(" ")) {
            SharedPreferences searchPrefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            String searchEngine = searchPrefs.getString("search_engine", "google");
            url = Uri.encode(url);

            if (searchEngine.equals("google")) {
                url = "https://www.google.com/search?q=" + url;
            } else if (searchEngine.equals("bing")) {
                url = "https://www.bing.com/search?q=" + url;
            } else {
                url = "https://duckduckgo.com/?t=lightning&q=" + url;
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // already has a scheme, left as is
        } else if (url.startsWith("www.")) {
            url = "http://" + url;
        } else if (url.startsWith("file:")) {
            // local file, left as is
        } else {
            url = "http://" + url;
        }

        return url;
    }
}
