/*
 * On click, clears all stored history through a new DatabaseHelper, then asks HistoryActivity to
 * reload its list so the screen shows the emptied table.
 */
package com.jalvalix.browserandroid.Activities;

import android.view.View;

import com.jalvalix.browserandroid.database.DatabaseHelper;

final class DeleteAllClickListener implements View.OnClickListener {
    private final HistoryActivity activity;

    DeleteAllClickListener(final HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new DatabaseHelper(activity)
                .clearHistory();
        activity.loadHistory();
    }
}
