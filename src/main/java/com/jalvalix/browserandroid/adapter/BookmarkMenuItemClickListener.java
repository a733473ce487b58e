/*
 * Acts on the popup-menu item chosen for one bookmark. Delete removes the database row by id and
 * then drops the bookmark from the adapter's lists. Edit builds a dialog filled in with the
 * bookmark's name, URL and folder, and wires its Cancel button to DialogDismissListener and its
 * Done button to BookmarkEditClickListener. A new DatabaseHelper is made on each menu click and,
 * for Edit, kept by the Done listener, which writes through it later.
 */
package com.jalvalix.browserandroid.adapter;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;
import com.jalvalix.browserandroid.model.Folder;

import net.jalvalix.smartbrowser.R;

final class BookmarkMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final BookmarkAdapter adapter;
    private final Bookmark bookmark;

    BookmarkMenuItemClickListener(BookmarkAdapter adapter, Bookmark bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Made before the switch so both branches can use it; in the Edit branch it outlives this
        // call inside the Done listener.
        DatabaseHelper dbHelper = new DatabaseHelper(adapter.context);
        switch (menuItem.getItemId()) {
            case R.id.menuDelete:
                int bookmarkToDeleteId = bookmark.id;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String whereClause = "id = ?";
                String[] whereArgs = {String.valueOf(bookmarkToDeleteId)};
                db.delete("Bookmark", whereClause, whereArgs);
                db.close();
                // Null makes replaceBookmark remove every shown entry with this id and add
                // nothing.
                adapter.replaceBookmark(bookmarkToDeleteId, null);
                break;
            case R.id.menuEdit:
                final Dialog dialog = new Dialog(adapter.context);
                dialog.setContentView(R.layout.dialog_bookmark);

                TextView title = dialog.findViewById(R.id.tv_dialog_title);
                EditText bookmarkNameEditText = dialog.findViewById(R.id.et_name_bookmark);
                EditText bookmarkUrlEditText = dialog.findViewById(R.id.et_url);
                LinearLayout linearLayoutDialog = dialog.findViewById(R.id.ll_url);
                Spinner spinnerCategories = dialog.findViewById(R.id.spinner_folders);
                Button btnDone = dialog.findViewById(R.id.btn_done);
                Button btnCancel = dialog.findViewById(R.id.btn_cancel);

                // Forces the URL row visible, whatever the layout sets.
                linearLayoutDialog.setVisibility(View.VISIBLE);
                title.setText("Edit Bookmark");
                bookmarkNameEditText.setText(bookmark.name);
                bookmarkUrlEditText.setText(bookmark.url);

                List<String> categoryNames = new ArrayList<>();
                // With no folders the spinner holds the single name "Default", so saveBookmark
                // still has a selection to look up.
                if (dbHelper.getAllFolders().size() != 0) {
                    for (Folder folder : dbHelper.getAllFolders()) {
                        categoryNames.add(folder.name);
                    }
                } else {
                    categoryNames.add("Default");
                }

                ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(adapter.context, android.R.layout.simple_spinner_item, categoryNames);
                categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerCategories.setAdapter(categoryAdapter);

                // Preselects the bookmark's current folder by name. If no entry matches, the
                // spinner keeps its first item selected, so pressing Done would file the bookmark
                // under that folder.
                for (int i = 0; i < spinnerCategories.getCount(); i++) {
                    if (spinnerCategories.getItemAtPosition(i).equals(bookmark.folder.name)) {
                        spinnerCategories.setSelection(i);
                        break;
                    }
                }

                // Set click listeners for "Done" and "Cancel" buttons
                btnCancel.setOnClickListener(new DialogDismissListener(dialog));
                // The Done listener gets the widgets themselves, so it reads whatever the user has
                // typed or picked by the time it is clicked.
                btnDone.setOnClickListener(new BookmarkEditClickListener(adapter, bookmark, bookmarkNameEditText, bookmarkUrlEditText, dbHelper, spinnerCategories, dialog));

                dialog.show();
                break;
        }
        // Returns false for every item, whether handled or not.
        return false;
    }
}
