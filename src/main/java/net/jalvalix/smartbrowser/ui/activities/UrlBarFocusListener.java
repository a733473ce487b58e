package net.jalvalix.smartbrowser.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import net.jalvalix.smartbrowser.R;

/**
 * When UrlBar loses focus, restore the toolbar menu and the url bar buttons
 *
 */

final class UrlBarFocusListener implements View.OnFocusChangeListener {

    private final MainActivity activity;

    UrlBarFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MainActivity a = activity;
        if (!hasFocus) {

            a.optionsMenu.setGroupVisible(R.id.toolbar_menu, true);
            LinearLayout.LayoutParams params;

            if (a.currentWebView.getUrl() == null) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                a.btnRefresh.setVisibility(View.GONE);
            } else {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.90f);
                a.btnRefresh.setVisibility(View.VISIBLE);
            }
            a.btnClearText.setVisibility(View.GONE);
            if (URLUtil.isHttpsUrl(a.currentWebView.getUrl())) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.80f);
                a.btnSecure.setVisibility(View.VISIBLE);
                a.btnRefresh.setVisibility(View.VISIBLE);
            }
            a.etUrl.setLayoutParams(params);
        }
    }
}
