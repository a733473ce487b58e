/*
 * Reopens the main activity on one tab when its card's overlay is tapped, using the tab index
 * captured when the card was bound.
 */
package com.jalvalix.browserandroid.adapter;

import android.content.Intent;
import android.view.View;

import net.jalvalix.smartbrowser.ui.activities.MainActivity;

final class TabClickListener implements View.OnClickListener {
    private final TabAdapter adapter;
    private final int position;

    TabClickListener(TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Open the main activity on the selected tab
        Intent intent = new Intent(adapter.context, MainActivity.class);
        // The tab index travels under the "SelectedTabIndex" extra key.
        intent.putExtra("SelectedTabIndex", position);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
