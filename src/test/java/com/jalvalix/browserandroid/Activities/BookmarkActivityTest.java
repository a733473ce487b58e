/*
 * Robolectric tests of BookmarkActivity against a DatabaseHelper seeded with one website and three
 * bookmarks in the folders Work and Fun. The rows are written before the activity is built, so
 * setup reads them. Each test drives the real views, which are the expandable list, the add-folder
 * button, the toolbar SearchView and a bookmark's popup menu. It then checks both the database and
 * the list rendered as text by list().
 */
package com.jalvalix.browserandroid.Activities;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ContentValues;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;
import com.jalvalix.browserandroid.model.Folder;
import com.jalvalix.browserandroid.model.Website;

import java.util.List;

import net.jalvalix.smartbrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {
    DatabaseHelper db;
    BookmarkActivity a;

    @Before
    public void setUp() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Website w = new Website();
        w.domain = "ex.com";
        w.icon = new byte[]{1, 2};
        // add reads w.id after this insert and stores it as each bookmark's website_id.
        db.insertWebsite(w);
        // The expected strings rely on this order: Work lists Mail before Docs, and the Fun group
        // comes after Work.
        add("Work", "Mail", w);
        add("Work", "Docs", w);
        add("Fun", "Game", w);
        a = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
    }

    void add(String folder, String name, Website w) {
        Folder f = db.findFolderByName(folder);
        if (f == null) db.insertFolder(f = new Folder(folder));
        ContentValues v = new ContentValues();
        v.put("name_bookmark", name);
        v.put("url", "http://" + name);
        v.put("folder_id", f.id);
        v.put("website_id", w.id);
        db.getWritableDatabase().insert("Bookmark", null, v);
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Renders the adapter as text, e.g. "Work[Mail Docs ]Fun[Game ]": each group title, then its
     * children's names, each followed by a space, inside brackets. Every view is built fresh, with
     * no convertView.
     */
    String list() {
        ExpandableListAdapter ad = a.elvBookmarks.getExpandableListAdapter();
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            s.append(text(ad.getGroupView(g, false, null, a.elvBookmarks), R.id.tv_setion_name)).append('[');
            for (int c = 0; c < ad.getChildrenCount(g); c++)
                s.append(text(ad.getChildView(g, c, false, null, a.elvBookmarks), R.id.tv_bookmark_name)).append(' ');
            s.append(']');
        }
        return s.toString();
    }

    /**
     * Depth-first search returning the first ListView under v, or null when there is none; the
     * loop stops at once for views that are not ViewGroups.
     */
    static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = find(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Opens the popup menu of child 1 in group 0, which is Docs, and clicks menu row item. The
     * popup is taken as the last view Robolectric's window manager holds, so this must run right
     * after the menu button click.
     */
    void menu(int item) {
        a.elvBookmarks.getExpandableListAdapter().getChildView(0, 1, false, null, a.elvBookmarks)
                .findViewById(R.id.btn_bookmark_menu).performClick();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        find(views.get(views.size() - 1)).performItemClick(null, item, item);
    }

    /**
     * Index 1 of getAllBookmarks is Docs while all three rows exist. After Docs is deleted, the
     * same index yields Game.
     */
    Bookmark docs() {
        return db.getAllBookmarks().get(1);
    }

    @Test
    public void listsBookmarksByFolder() {
        assertEquals("Work[Mail Docs ]Fun[Game ]", list());
    }

    @Test
    public void addsFolder() {
        a.fabAddNewFolder.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.et_folder_name);
        // A name of spaces only sets an error and keeps the dialog open; the next name is trimmed
        // to "Home" before it is stored.
        name.setText("  ");
        d.findViewById(R.id.btn_done).performClick();
        assertNotNull(name.getError());
        assertTrue(d.isShowing());
        name.setText(" Home ");
        d.findViewById(R.id.btn_done).performClick();
        assertFalse(d.isShowing());
        assertNotNull(db.findFolderByName("Home"));
        // The new folder is appended as a third group with no children.
        assertEquals("Work[Mail Docs ]Fun[Game ]Home[]", list());
        a.fabAddNewFolder.performClick();
        // Cancel closes the second dialog without inserting anything, so the folder count stays at
        // 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, db.getAllFolders().size());
    }

    @Test
    public void searches() {
        // Runs pending main-thread work before the toolbar menu and its search item are read.
        ShadowLooper.idleMainLooper();
        Toolbar t = a.findViewById(R.id.my_toolbar);
        SearchView sv = (SearchView) t.getMenu().findItem(R.id.search).getActionView();
        // "a" matches Mail and Game but not Docs. Groups stay in the list even when none of their
        // bookmarks match, as "Fun[]" for "Do" shows.
        sv.setQuery("a", false);
        assertEquals("Work[Mail ]Fun[Game ]", list());
        sv.setQuery("Do", false);
        assertEquals("Work[Docs ]Fun[]", list());
    }

    @Test
    public void deletesBookmark() {
        // Menu row 1 deletes Docs, so Game becomes the second bookmark in the database.
        menu(1);
        assertEquals(2, db.getAllBookmarks().size());
        assertEquals("Game", docs().name);
        assertEquals("Work[Mail ]Fun[Game ]", list());
    }

    @Test
    public void editsBookmark() {
        // Menu row 0 opens the edit dialog; cancel drops the typed name, so Docs keeps its name.
        menu(0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name_bookmark)).setText("Wiki");
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        assertEquals("Docs", docs().name);
        menu(0);
        d = ShadowDialog.getLatestDialog();
        // The second edit dialog shows the URL row, filled with the stored URL.
        assertTrue(d.findViewById(R.id.ll_url).isShown());
        assertEquals("http://Docs", text(d.getWindow().getDecorView(), R.id.et_url));
        ((EditText) d.findViewById(R.id.et_name_bookmark)).setText(" Wiki ");
        ((EditText) d.findViewById(R.id.et_url)).setText("http://wiki.org");
        ((Spinner) d.findViewById(R.id.spinner_folders)).setSelection(1);
        // Done saves the name trimmed to "Wiki", the new URL, and the folder picked at spinner
        // entry 1, which is Fun; the moved bookmark is listed after Game.
        d.findViewById(R.id.btn_done).performClick();
        assertFalse(d.isShowing());
        Bookmark b = docs();
        assertEquals("Wiki http://wiki.org Fun", b.name + " " + b.url + " " + b.folder.name);
        assertEquals("Work[Mail ]Fun[Game Wiki ]", list());
    }
}
