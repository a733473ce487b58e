/*
 * Handles the edit dialog's Done button by saving the bookmark from the dialog's fields, then
 * updating the adapter's lists with the result. The dialog's widgets and the helper are captured
 * when the dialog is built. The name, URL and folder are read from them at click time, not at
 * build time.
 */
package com.jalvalix.browserandroid.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;

final class BookmarkEditClickListener implements View.OnClickListener {
    private final BookmarkAdapter adapter;
    private final Bookmark bookmark;
    private final EditText bookmarkNameEditText;
    private final EditText bookmarkUrlEditText;
    private final DatabaseHelper dbHelper;
    private final Spinner spinnerCategories;
    private final Dialog dialog;

    BookmarkEditClickListener(BookmarkAdapter adapter, Bookmark bookmark, EditText bookmarkNameEditText, EditText bookmarkUrlEditText,
                              DatabaseHelper dbHelper, Spinner spinnerCategories, Dialog dialog) {
        this.adapter = adapter;
        this.bookmark = bookmark;
        this.bookmarkNameEditText = bookmarkNameEditText;
        this.bookmarkUrlEditText = bookmarkUrlEditText;
        this.dbHelper = dbHelper;
        this.spinnerCategories = spinnerCategories;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // saveBookmark runs first, writing the row and closing the dialog. Its returned copy then
        // takes the old bookmark's place, by id, in the shown lists.
        adapter.replaceBookmark(bookmark.id, BookmarkAdapter.saveBookmark(bookmark, bookmarkNameEditText,
                bookmarkUrlEditText, dbHelper, spinnerCategories, dialog));
    }
}
