/*
 * Stops loading in the activity's current web view on click; the view is looked up each time, so
 * later changes to currentWebView are followed.
 */
package net.jalvalix.smartbrowser.ui.activities;

import android.view.View;

final class StopLoadingListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    StopLoadingListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        this.mainActivity.currentWebView.stopLoading();
    }
}
