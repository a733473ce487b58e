/*
 * Assigns HistoryActivity's bound fields, the history list and the delete-all text, from its
 * layout, and clears them again on unbind.
 */
package com.jalvalix.browserandroid.Activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.jalvalix.smartbrowser.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails instead of yielding null if the id is missing or holds a view of another
    // type.
    target.historyList =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'",
            ExpandableListView.class);
    target.tvHistoryDeleteAll =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_history_delete_all, "field 'tvHistoryDeleteAll'",
            TextView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyList = null;
    target.tvHistoryDeleteAll = null;
  }
}
