/*
 * Robolectric tests of HistoryActivity over four history entries dated 0, 1, 4 and 20 days back,
 * all linked to one website. The adapter puts them into four day sections. list() renders those
 * sections as text, which the tests use to check grouping, single delete, delete-all and search.
 */
package com.jalvalix.browserandroid.Activities;

import static org.junit.Assert.*;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.History;
import com.jalvalix.browserandroid.model.Website;

import java.util.Date;

import net.jalvalix.smartbrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    DatabaseHelper db;
    HistoryActivity a;

    @Before
    public void setUp() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Website w = new Website();
        w.name = "Example";
        w.domain = "ex.com";
        w.icon = new byte[]{1, 2};
        db.insertWebsite(w);
        String[] names = {"Now", "Yday", "Four", "Old"};
        int[] days = {0, 1, 4, 20};
        for (int i = 0; i < 4; i++) {
            History h = new History();
            h.websiteName = names[i];
            // 86400000 ms is one day. The long suffix keeps the product in long arithmetic; as int
            // it would overflow from 25 days on, since 25 × 86400000 = 2160000000.
            h.date = new Date(System.currentTimeMillis() - days[i] * 86400000L);
            h.website = w;
            db.insertHistory(h);
        }
        a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    ExpandableListAdapter ad() {
        return a.historyList.getExpandableListAdapter();
    }

    View child(int g, int c) {
        return ad().getChildView(g, c, false, null, a.historyList);
    }

    /**
     * All four section titles render even when empty, so a removed entry shows up as "[]".
     */
    String list() {
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < ad().getGroupCount(); g++) {
            s.append(text(ad().getGroupView(g, false, null, a.historyList), R.id.tv_history_section_title)).append('[');
            for (int c = 0; c < ad().getChildrenCount(g); c++)
                s.append(text(child(g, c), R.id.tv_history_name)).append(' ');
            s.append(']');
        }
        return s.toString();
    }

    @Test
    public void listsByDay() {
        assertEquals("Today[Now ]Yesterday[Yday ]Last week[Four ]Before[Old ]", list());
        // The child row shows the website's domain next to the entry name.
        assertEquals("ex.com", text(child(0, 0), R.id.tv_history_domain));
        assertEquals("History", ((Toolbar) a.findViewById(R.id.my_toolbar)).getTitle().toString());
    }

    @Test
    public void deletesOne() {
        // Group 2 is Last week, whose only entry is Four. Deleting it leaves three rows, and the
        // section stays as a header with no children.
        child(2, 0).findViewById(R.id.btn_history_delete).performClick();
        assertEquals("Today[Now ]Yesterday[Yday ]Last week[]Before[Old ]", list());
        assertEquals(3, db.getAllHistory().size());
    }

    @Test
    public void deletesAll() {
        // Delete-all empties every section but keeps all four headers.
        a.tvHistoryDeleteAll.performClick();
        assertEquals("Today[]Yesterday[]Last week[]Before[]", list());
        assertTrue(db.getAllHistory().isEmpty());
    }

    @Test
    public void searches() {
        ShadowLooper.idleMainLooper();
        Toolbar t = a.findViewById(R.id.my_toolbar);
        SearchView sv = (SearchView) t.getMenu().findItem(R.id.search).getActionView();
        // Search ignores case: "FOUR" finds the entry Four. "exam" matches every entry through the
        // website name Example, not through the entry names.
        sv.setQuery("FOUR", false);
        assertEquals("Today[]Yesterday[]Last week[Four ]Before[]", list());
        sv.setQuery("exam", false);
        assertEquals("Today[Now ]Yesterday[Yday ]Last week[Four ]Before[Old ]", list());
    }
}
