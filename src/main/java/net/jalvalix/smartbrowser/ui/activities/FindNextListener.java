package net.jalvalix.smartbrowser.ui.activities;

import android.view.View;

/**
 * In Find In Page, go next button listener
 *
 */
final class FindNextListener implements View.OnClickListener {

    private final MainActivity activity;

    FindNextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentWebView.findNext(true);
    }
}
