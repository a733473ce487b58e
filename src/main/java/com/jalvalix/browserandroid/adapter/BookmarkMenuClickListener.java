/*
 * Opens the popup menu for one bookmark row and hands the chosen item to a
 * BookmarkMenuItemClickListener bound to the same adapter and bookmark.
 */
package com.jalvalix.browserandroid.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;

import com.jalvalix.browserandroid.model.Bookmark;

import net.jalvalix.smartbrowser.R;

final class BookmarkMenuClickListener implements View.OnClickListener {
    private final BookmarkAdapter adapter;
    private final View rowView;
    private final Bookmark bookmark;

    BookmarkMenuClickListener(BookmarkAdapter adapter, View rowView, Bookmark bookmark) {
        this.adapter = adapter;
        this.rowView = rowView;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View v) {
        // The anchor is the whole row, not the tapped button v; Gravity.END aligns the popup to
        // the row's end edge.
        PopupMenu popup = new PopupMenu(adapter.context, rowView, Gravity.END);
        popup.inflate(R.menu.menu_bookmark_item);
        popup.setOnMenuItemClickListener(new BookmarkMenuItemClickListener(adapter, bookmark));
        popup.show();
    }
}
