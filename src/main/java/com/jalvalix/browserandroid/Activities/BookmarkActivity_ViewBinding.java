package com.jalvalix.browserandroid.Activities;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;

import net.jalvalix.smartbrowser.R;

public class BookmarkActivity_ViewBinding implements Unbinder {
  private BookmarkActivity target;

  public BookmarkActivity_ViewBinding(BookmarkActivity target, View source) {
    this.target = target;

    target.fabAddNewFolder =
        butterknife.a.a
            .a(source, R.id.fab_add_new_folder, "field 'fabAddNewFolder'",
                FloatingActionButton.class);
    target.elvBookmarks =
        butterknife.a.a.a(source, R.id.elv_bookmarks, "field 'elvBookmarks'",
            ExpandableListView.class);
  }
}
