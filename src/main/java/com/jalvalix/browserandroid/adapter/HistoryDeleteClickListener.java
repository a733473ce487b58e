/*
 * Deletes one history entry when its row's delete button is tapped. It first removes the entries
 * matching the id from the group the row was bound in, then deletes the History row with that id
 * from the database, then refreshes the adapter. The group position is fixed at bind time, so it
 * must still point to the list holding the entry.
 */
package com.jalvalix.browserandroid.adapter;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.History;

final class HistoryDeleteClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;
    private final int groupPosition;
    private final History childHistory;

    HistoryDeleteClickListener(HistoryAdapter adapter, int groupPosition, History childHistory) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childHistory = childHistory;
    }

    @Override
    public final void onClick(View v) {
        DatabaseHelper dbHelper = new DatabaseHelper(adapter.context);
        // Remove the entry from the displayed group
        for (int i = 0; i < adapter.childrenByGroup.get(adapter.groups.get(groupPosition)).size(); i++) {
            if (adapter.childrenByGroup.get(adapter.groups.get(groupPosition)).get(i).id == childHistory.id) {
                adapter.childrenByGroup.get(adapter.groups.get(groupPosition)).remove(i);
            }
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("History", "id = ?", new String[]{String.valueOf(childHistory.id)});
        db.close();
        // The refresh comes after both the list change and the database delete.
        adapter.notifyDataSetChanged();
    }
}
