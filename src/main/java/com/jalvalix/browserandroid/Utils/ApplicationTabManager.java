/*
 * Holds process-wide tab state in static fields: the open WebViews, a parallel list of incognito
 * flags sharing the same index, and the current incognito mode.
 */
package com.jalvalix.browserandroid.Utils;

import android.app.Application;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ApplicationTabManager extends Application {
    public static final List<Boolean> incognitoTabs;
    public static final List<WebView> webViews;
    public static boolean incognitoMode;

    static {
        incognitoTabs = new ArrayList();
        webViews = new ArrayList();
        incognitoMode = false;
    }
}
