/*
 * Reloads whichever web view is current in the activity at the time of each click, not one fixed
 * at construction.
 */
package net.jalvalix.smartbrowser.ui.activities;

import android.view.View;

final class ReloadListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    ReloadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        this.mainActivity.currentWebView.reload();
    }
}
