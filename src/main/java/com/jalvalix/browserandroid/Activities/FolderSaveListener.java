package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;
import com.jalvalix.browserandroid.model.Folder;

/**
 * Saves a folder typed in the dialog, then rebuilds the adapter's group names from the database.
 * A new folder gets an empty child list, so its group can be drawn and expanded.
 */
final class FolderSaveListener implements View.OnClickListener {
    private final BookmarkActivity activity;
    private final EditText folderNameField;
    private final Dialog dialog;

    FolderSaveListener(final BookmarkActivity activity,
                       final EditText folderNameField, final Dialog dialog) {
        this.activity = activity;
        this.folderNameField = folderNameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        String folderName;
        folderName = folderNameField.getText().toString().trim();

        // The name is trimmed, so "  Work " is stored as "Work". A blank or whitespace-only name
        // puts an error on the field and leaves the dialog open. Duplicate names are not checked
        // here.
        if (!folderName.isEmpty()) {
            new DatabaseHelper(activity.getApplicationContext())
                    .insertFolder(new Folder(folderNameField.getText().toString().trim()));
            // Reload the folder list shown by the adapter
            activity.bookmarkAdapter.groups.clear();
            if (!activity.bookmarkAdapter.childrenByGroup.containsKey(folderName)) {
                activity.bookmarkAdapter.childrenByGroup.put(folderName, new ArrayList<Bookmark>());
            }
            DatabaseHelper database = new DatabaseHelper(activity.bookmarkAdapter.context);
            // Groups hold folder names only, in the order getAllFolders returns them.
            for (int i = 0; i < database.getAllFolders().size(); i++) {
                activity.bookmarkAdapter.groups.add(database.getAllFolders().get(i).name);
            }
            activity.bookmarkAdapter.notifyDataSetChanged();
            dialog.dismiss();
        } else {
            folderNameField.setError("Folder name can not be blank");
        }
    }
}
