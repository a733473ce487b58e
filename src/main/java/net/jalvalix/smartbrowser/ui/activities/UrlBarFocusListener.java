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
        if (!hasFocus) {

            activity.optionsMenu.setGroupVisible(R.id.toolbar_menu, true);
            LinearLayout.LayoutParams params;

            if (activity.currentWebView.getUrl() == null) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                activity.btnRefresh.setVisibility(View.GONE);
            } else {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.90f);
                activity.btnRefresh.setVisibility(View.VISIBLE);
            }
            activity.btnClearText.setVisibility(View.GONE);
            if (URLUtil.isHttpsUrl(activity.currentWebView.getUrl())) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.80f);
                activity.btnSecure.setVisibility(View.VISIBLE);
                activity.btnRefresh.setVisibility(View.VISIBLE);
            }
            activity.etUrl.setLayoutParams(params);
        }
    }
}
