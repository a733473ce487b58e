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

    target.historyList =
        butterknife.a.a.a(source, R.id.history_list, "field 'historyList'",
            ExpandableListView.class);
    target.tvHistoryDeleteAll =
        butterknife.a.a.a(source, R.id.tv_history_delete_all, "field 'tvHistoryDeleteAll'",
            TextView.class);
  }
}
