package net.jalvalix.smartbrowser.ui.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalvalix.browserandroid.Utils.UrlResolver;

/**
 * In UrlBar, if user presses the Go action it will load the corresponding url
 *
 */
final class UrlEditorActionListener implements TextView.OnEditorActionListener {


    private final MainActivity activity;

    UrlEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String url = activity.etUrl.getText().toString();

        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.currentWebView.requestFocus();
            activity.loadUrl(UrlResolver.resolveUrl(activity, url));
        }
        return false;
    }
}
