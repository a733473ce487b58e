/*
 * Opens a new browser tab: a WebView and its incognito flag are appended to the shared lists in
 * ApplicationTabManager, then MainActivity is started with the new tab's index.
 */
package com.jalvalix.browserandroid.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalvalix.browserandroid.Utils.ApplicationTabManager;

import net.jalvalix.smartbrowser.ui.activities.MainActivity;

final class NewTabClickListener implements View.OnClickListener {
    private final TabsActivity activity;

    NewTabClickListener(TabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        ApplicationTabManager.webViews.add(new WebView(activity.getApplicationContext()));

        if (ApplicationTabManager.incognitoMode)
            ApplicationTabManager.incognitoTabs.add(true);
        else
            ApplicationTabManager.incognitoTabs.add(false);

        // The new tab is the last entry, so with two tabs already open the index passed is 2.
        intent.putExtra("SelectedTabIndex", ApplicationTabManager.webViews.size() - 1);
        System.gc();
        activity.startActivity(intent);
    }
}
