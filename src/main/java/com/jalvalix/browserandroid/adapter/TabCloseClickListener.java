/*
 * Closes the tab at the position captured when its card was bound by calling TabAdapter.closeTab,
 * which also starts the main activity once no tabs remain.
 */
package com.jalvalix.browserandroid.adapter;

import android.view.View;

final class TabCloseClickListener implements View.OnClickListener {
    private final TabAdapter adapter;
    private final int position;

    TabCloseClickListener(TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.closeTab(position);
    }
}
