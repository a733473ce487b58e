/*
 * Moves the current web view's find-in-page highlight to the previous match when the bound view is
 * clicked.
 */
package net.jalvalix.smartbrowser.ui.activities;

import android.view.View;

final class FindPreviousListener implements View.OnClickListener {
    private final MainActivity activity;

    FindPreviousListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // false searches backwards
        this.activity.currentWebView.findNext(false);
    }
}
