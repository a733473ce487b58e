/*
 * Checks a URL through the shared UrlFilterClient, answering "OK" when no client has been
 * initialised.
 */
package com.jalvalix.browserandroid.Utils;

public final class UrlFilterFacade {

    public static String checkUrl(String url) {
        UrlFilterClient client = UrlFilterClient.getInstance();
        if (client != null)
            return client.checkUrl(url);

        return "OK";
    }
}
