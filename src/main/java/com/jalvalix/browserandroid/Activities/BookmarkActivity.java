/*
 * Shows saved bookmarks grouped by folder in an expandable list, with a search box that narrows
 * the list as the user types. onCreate reads folders and bookmarks through DatabaseHelper, builds
 * a folder-name-to-bookmarks map and hands it, with the ordered folder names, to BookmarkAdapter.
 * The search listener later rebuilds each group's list from a fresh database read and writes it
 * into the adapter's own map, so it relies on the adapter made in onCreate. Bookmarks are tied to
 * folders by folder name, not by any id.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.jalvalix.browserandroid.adapter.BookmarkAdapter;
import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;
import com.jalvalix.browserandroid.model.Folder;

import net.jalvalix.smartbrowser.R;

public class BookmarkActivity extends android.support.v7.app.AppCompatActivity {
  BookmarkAdapter bookmarkAdapter;
  private List<String> folderNames;
  /**
   * Keyed by folder name; every name in folderNames gets an entry, which is empty when no bookmark
   * belongs to that folder.
   */
  private HashMap<String, List<Bookmark>> bookmarksByFolder;

  @BindView(R.id.fab_add_new_folder)
  FloatingActionButton fabAddNewFolder;
  @BindView(R.id.elv_bookmarks)
  ExpandableListView elvBookmarks;

  private String className = getClass().getSimpleName();

  static final void dismissDialog(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bookmark);
    // Binding has to follow setContentView, because the bound views are looked up in the inflated
    // layout; elvBookmarks and fabAddNewFolder stay null until this runs.
    ButterKnife.bind(this);
    folderNames = new ArrayList<>();
    bookmarksByFolder = new HashMap<>();

    List<Bookmark> bookmarks = new ArrayList<>();

    DatabaseHelper databaseHelper = new DatabaseHelper(this);

    BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_website);

    // With no folders stored, one group named "Default" is shown, so folderNames always holds at
    // least one name.
    if (databaseHelper.getAllFolders().isEmpty()) {
      folderNames.add("Default");
    } else {
      for (Folder folder : databaseHelper.getAllFolders()) {
        folderNames.add(folder.name);
      }
    }

    if (!databaseHelper.getAllBookmarks().isEmpty()) {
      bookmarks = databaseHelper.getAllBookmarks();
    }

    // The folder match is exact and case-sensitive, and a bookmark whose folder name is not in
    // folderNames appears in no group. For example, with folders "Default" and "Work", a bookmark
    // filed under "work" is not listed.
    for (String folderName : folderNames) {
      List<Bookmark> tempByBookmark = new ArrayList<>();
      for (Bookmark bookmark : bookmarks) {
        if (bookmark.folder.name.equals(folderName)) {
          tempByBookmark.add(bookmark);
        }
      }
      bookmarksByFolder.put(folderName, tempByBookmark);
    }

    bookmarkAdapter = new BookmarkAdapter(this, folderNames, bookmarksByFolder);
    elvBookmarks.setAdapter(bookmarkAdapter);

    Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
    setSupportActionBar(myToolbar);
    myToolbar.setTitle("Bookmarks");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("Bookmarks");

    fabAddNewFolder.setOnClickListener(new AddFolderClickListener(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_bookmarks_toolbar, menu);

    final MenuItem myActionMenuItem = menu.findItem(R.id.search);
    SearchView searchView = (SearchView) myActionMenuItem.getActionView();

    searchView.setQueryHint("Search in your bookmarks");
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            // Runs on every change of the query text, including when it is cleared, and reads all
            // bookmarks from the database each time. An empty query keeps every bookmark, because
            // contains("") is true.
            DatabaseHelper databaseHelper = new DatabaseHelper(bookmarkAdapter.context);

            List<Bookmark> filteredList = new ArrayList<>();

            List<Bookmark> allBookmarks = databaseHelper.getAllBookmarks();
            for (Bookmark bookmark : allBookmarks) {
              // Name matching here is case-sensitive, while the folder match below ignores case.
              if (bookmark.name.contains(newText)) {
                filteredList.add(bookmark);
              }
            }

            // Regroup the matching bookmarks under their folders
            for (String groupName : bookmarkAdapter.groups) {
              List<Bookmark> tempList = new ArrayList<>();
              for (Bookmark bookmark : filteredList) {
                if (bookmark.folder.name.toLowerCase()
                    .equals(groupName.toLowerCase())) {
                  tempList.add(bookmark);
                }
              }
              // Only groups the adapter already lists are refilled; a group with no matches gets
              // an empty list and stays in the list.
              bookmarkAdapter.childrenByGroup.put(groupName, tempList);
              bookmarkAdapter.notifyDataSetChanged();
            }

            // Returning false leaves the SearchView to its default handling of the change.
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }
        });
    return super.onCreateOptionsMenu(menu);
  }
}
