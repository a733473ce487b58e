/*
 * Click handler for a dialog option: on click it asks the main activity to open an incognito tab,
 * loads the URL after passing it through UrlResolver, and then dismisses the dialog that holds the
 * option.
 */
package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.view.View;

import com.jalvalix.browserandroid.Utils.UrlResolver;

final class OpenInPrivateTabListener implements View.OnClickListener {


    private final MainActivity activity;
    private final String url;
    private final Dialog dialog;

    OpenInPrivateTabListener(MainActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.openIncognitoTab();
        activity.loadUrl(UrlResolver.resolveUrl(activity, url));
        dialog.dismiss();
    }
}
