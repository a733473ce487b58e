package com.jalvalix.browserandroid.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.jalvalix.browserandroid.model.Bookmark;
import com.jalvalix.browserandroid.model.Folder;
import com.jalvalix.browserandroid.model.History;
import com.jalvalix.browserandroid.model.Website;

/**
 * Bookmarks in folders, and history entries, both pointing at the Website they belong to.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "browser.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Folder (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE Website (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
                + "domain TEXT, icon BLOB NOT NULL)");
        db.execSQL("CREATE TABLE Bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, name_bookmark TEXT, "
                + "url TEXT, folder_id INTEGER REFERENCES Folder(id), website_id INTEGER REFERENCES Website(id))");
        db.execSQL("CREATE TABLE History (id INTEGER PRIMARY KEY AUTOINCREMENT, website_name TEXT, "
                + "date INTEGER, website_id INTEGER REFERENCES Website(id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS History");
        db.execSQL("DROP TABLE IF EXISTS Bookmark");
        db.execSQL("DROP TABLE IF EXISTS Website");
        db.execSQL("DROP TABLE IF EXISTS Folder");
        onCreate(db);
    }

    public List<Folder> getAllFolders() {
        List<Folder> folders = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM Folder ORDER BY id", null);
        while (cursor.moveToNext()) {
            folders.add(readFolder(cursor, 0));
        }
        cursor.close();
        return folders;
    }

    public Folder findFolderByName(String name) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM Folder WHERE name = ?",
                new String[]{name});
        Folder folder = cursor.moveToFirst() ? readFolder(cursor, 0) : null;
        cursor.close();
        return folder;
    }

    public void insertFolder(Folder folder) {
        ContentValues values = new ContentValues();
        values.put("name", folder.name);
        folder.id = (int) getWritableDatabase().insert("Folder", null, values);
    }

    public Website findWebsiteByDomain(String domain) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, name, domain, icon FROM Website WHERE domain = ?", new String[]{domain});
        Website website = cursor.moveToFirst() ? readWebsite(cursor, 0) : null;
        cursor.close();
        return website;
    }

    public void insertWebsite(Website website) {
        ContentValues values = new ContentValues();
        values.put("name", website.name);
        values.put("domain", website.domain);
        values.put("icon", website.icon);
        website.id = (int) getWritableDatabase().insert("Website", null, values);
    }

    /**
     * Each bookmark comes with its folder and its website.
     */
    public List<Bookmark> getAllBookmarks() {
        List<Bookmark> bookmarks = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT b.id, b.name_bookmark, b.url, f.id, f.name, w.id, w.name, w.domain, w.icon "
                        + "FROM Bookmark b JOIN Folder f ON b.folder_id = f.id "
                        + "JOIN Website w ON b.website_id = w.id ORDER BY b.id", null);
        while (cursor.moveToNext()) {
            bookmarks.add(new Bookmark(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    readWebsite(cursor, 5), readFolder(cursor, 3)));
        }
        cursor.close();
        return bookmarks;
    }

    /**
     * Newest first, each entry with its website.
     */
    public List<History> getAllHistory() {
        List<History> entries = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT h.id, h.website_name, h.date, w.id, w.name, w.domain, w.icon "
                        + "FROM History h JOIN Website w ON h.website_id = w.id ORDER BY h.date DESC", null);
        while (cursor.moveToNext()) {
            History history = new History();
            history.id = cursor.getInt(0);
            history.websiteName = cursor.getString(1);
            history.date = new Date(cursor.getLong(2));
            history.website = readWebsite(cursor, 3);
            entries.add(history);
        }
        cursor.close();
        return entries;
    }

    /**
     * The entry's website must already be stored (its id is kept).
     */
    public void insertHistory(History history) {
        ContentValues values = new ContentValues();
        values.put("website_name", history.websiteName);
        values.put("date", history.date.getTime());
        values.put("website_id", history.website.id);
        history.id = (int) getWritableDatabase().insert("History", null, values);
    }

    public void clearHistory() {
        getWritableDatabase().delete("History", null, null);
    }

    private static Folder readFolder(Cursor cursor, int column) {
        Folder folder = new Folder(cursor.getString(column + 1));
        folder.id = cursor.getInt(column);
        return folder;
    }

    private static Website readWebsite(Cursor cursor, int column) {
        Website website = new Website();
        website.id = cursor.getInt(column);
        website.name = cursor.getString(column + 1);
        website.domain = cursor.getString(column + 2);
        website.icon = cursor.getBlob(column + 3);
        return website;
    }
}
