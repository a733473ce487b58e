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
        MainActivity a = activity;
        String mUrl = url;
        Dialog mDialog = dialog;
        a.openIncognitoTab();
        a.loadUrl(UrlResolver.resolveUrl(a, mUrl));
        mDialog.dismiss();
    }
}
