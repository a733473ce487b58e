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
        MainActivity a = activity;
        EditText mNameInput = nameInput;
        DatabaseHelper mBookmarkDatabase = bookmarkDatabase;
        Spinner mFolderSpinner = folderSpinner;
        Dialog mDialog = dialog;

        if (mNameInput.getText().toString().trim().isEmpty()) {
            mNameInput.setError("Bookmark name can not be blank");
        } else {

            boolean isFolderExists = mBookmarkDatabase.findFolderByName(mFolderSpinner.getSelectedItem().toString()) != null;

            boolean isSiteExists = mBookmarkDatabase.findWebsiteByDomain(a.getCurrentWebsite().domain) != null;

            if (!isFolderExists) {
                mBookmarkDatabase.insertFolder(new Folder(mFolderSpinner.getSelectedItem().toString()));
            }

            if (!isSiteExists) {
                mBookmarkDatabase.insertWebsite(a.getCurrentWebsite());
            }


            Bookmark bookmark = new Bookmark();
            bookmark.name = mNameInput.getText().toString().trim();
            bookmark.url = a.currentWebView.getUrl();
            bookmark.website = mBookmarkDatabase.findWebsiteByDomain(a.getCurrentWebsite().domain);
            bookmark.folder = mBookmarkDatabase.findFolderByName(mFolderSpinner.getSelectedItem().toString());

            SQLiteDatabase db = mBookmarkDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("name_bookmark", bookmark.name);
            values.put("url", bookmark.url);
            values.put("folder_id", bookmark.folder.id);
            values.put("website_id", bookmark.website.id);

            db.insert("Bookmark", null, values);
            db.close();

            mDialog.dismiss();
            Toast.makeText(a, "Page saved in " + bookmark.folder.name, Toast.LENGTH_SHORT).show();
        }

    }
}
