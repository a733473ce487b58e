package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;
import com.jalvalix.browserandroid.model.Folder;

final class SaveBookmarkListener implements View.OnClickListener {


    private final MainActivity activity;
    private final EditText nameInput;
    private final DatabaseHelper bookmarkDatabase;
    private final Dialog dialog;
    private final Spinner folderSpinner;

    SaveBookmarkListener(MainActivity activity, EditText nameInput, DatabaseHelper bookmarkDatabase, Spinner folderSpinner, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.bookmarkDatabase = bookmarkDatabase;
        this.folderSpinner = folderSpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if (nameInput.getText().toString().trim().isEmpty()) {
            nameInput.setError("Bookmark name can not be blank");
        } else {

            boolean isFolderExists = bookmarkDatabase.findFolderByName(folderSpinner.getSelectedItem().toString()) != null;

            boolean isSiteExists = bookmarkDatabase.findWebsiteByDomain(activity.getCurrentWebsite().domain) != null;

            if (!isFolderExists) {
                bookmarkDatabase.insertFolder(new Folder(folderSpinner.getSelectedItem().toString()));
            }

            if (!isSiteExists) {
                bookmarkDatabase.insertWebsite(activity.getCurrentWebsite());
            }


            Bookmark bookmark = new Bookmark();
            bookmark.name = nameInput.getText().toString().trim();
            bookmark.url = activity.currentWebView.getUrl();
            bookmark.website = bookmarkDatabase.findWebsiteByDomain(activity.getCurrentWebsite().domain);
            bookmark.folder = bookmarkDatabase.findFolderByName(folderSpinner.getSelectedItem().toString());

            SQLiteDatabase db = bookmarkDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("name_bookmark", bookmark.name);
            values.put("url", bookmark.url);
            values.put("folder_id", bookmark.folder.id);
            values.put("website_id", bookmark.website.id);

            db.insert("Bookmark", null, values);
            db.close();

            dialog.dismiss();
            Toast.makeText(activity, "Page saved in " + bookmark.folder.name, Toast.LENGTH_SHORT).show();
        }

    }
}
