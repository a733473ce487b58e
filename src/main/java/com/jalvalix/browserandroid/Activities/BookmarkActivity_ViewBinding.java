/*
 * Assigns BookmarkActivity's two bound view fields from its layout and clears them again on
 * unbind.
 */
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

    // Lookup fails instead of yielding null if the id is absent or holds a view of another type,
    // and the description names the field in that failure.
    target.fabAddNewFolder =
        butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.fab_add_new_folder, "field 'fabAddNewFolder'",
                FloatingActionButton.class);
    target.elvBookmarks =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.elv_bookmarks, "field 'elvBookmarks'",
            ExpandableListView.class);
  }

  @Override
  public void unbind() {
    BookmarkActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabAddNewFolder = null;
    target.elvBookmarks = null;
  }
}
