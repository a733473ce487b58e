/*
 * Leaves find-in-page mode: it shows the toolbar menu group and URL bar again, hides the find bar,
 * and clears the match highlighting left in the current web view.
 */
package net.jalvalix.smartbrowser.ui.activities;

import android.view.View;

import net.jalvalix.smartbrowser.R;

final class CloseFindListener implements View.OnClickListener {
    private final MainActivity activity;

    CloseFindListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.optionsMenu.setGroupVisible(R.id.toolbar_menu, true);
        activity.llUrlBar.setVisibility(View.VISIBLE);
        activity.llFindInPage.setVisibility(View.GONE);
        activity.currentWebView.clearMatches();
    }
}
