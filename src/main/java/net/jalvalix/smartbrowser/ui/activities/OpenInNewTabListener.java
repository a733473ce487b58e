package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.view.View;

import com.jalvalix.browserandroid.Utils.UrlResolver;

final class OpenInNewTabListener implements View.OnClickListener {


    private final MainActivity activity;
    private final String url;
    private final Dialog dialog;

    OpenInNewTabListener(MainActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.openNewTab();
        activity.loadUrl(UrlResolver.resolveUrl(activity, url));
        dialog.dismiss();
    }
}
