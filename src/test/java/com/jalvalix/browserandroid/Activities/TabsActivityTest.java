/*
 * Robolectric tests of TabsActivity over ApplicationTabManager's static lists webViews and
 * incognitoTabs, which hold one WebView and one private flag per tab at matching indexes. Each
 * test fills both lists and starts the activity with a SelectedTabIndex extra. It then acts on the
 * RecyclerView cards, the menu or the buttons, and checks the lists and the MainActivity intent
 * that follows. The state is static, so reset() clears it before every test.
 */
package com.jalvalix.browserandroid.Activities;

import static com.jalvalix.browserandroid.Utils.ApplicationTabManager.incognitoTabs;
import static com.jalvalix.browserandroid.Utils.ApplicationTabManager.webViews;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.jalvalix.browserandroid.Utils.ApplicationTabManager;
import java.util.Arrays;
import net.jalvalix.smartbrowser.R;
import net.jalvalix.smartbrowser.ui.activities.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {
    @Before
    public void reset() {
        webViews.clear();
        incognitoTabs.clear();
        ApplicationTabManager.incognitoMode = false;
    }

    /**
     * Appends one WebView and one flag per value in privates, keeping both lists the same length,
     * then idles the looper so the cards get laid out.
     */
    private TabsActivity open(int index, Boolean... privates) {
        for (boolean p : privates) {
            webViews.add(new WebView(RuntimeEnvironment.getApplication()));
            incognitoTabs.add(p);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class).putExtra("SelectedTabIndex", index);
        TabsActivity a = Robolectric.buildActivity(TabsActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private View card(TabsActivity a, int position, int id) {
        ShadowLooper.idleMainLooper();
        // Idles first so pending layout runs; findViewHolderForAdapterPosition returns null for a
        // card that is not laid out.
        return a.tabsManager.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void assertMainStarted(int index) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // 999 is also the default here, so an intent without the extra reads the same as one
        // carrying 999.
        assertEquals(index, i.getIntExtra("SelectedTabIndex", 999));
    }

    @Test
    public void cardPerTab() {
        TabsActivity a = open(999, false, true);
        // Loading a URL and notifying the adapter refreshes card 1 with the host as title. Card 0
        // never loaded a page and shows "Home".
        webViews.get(1).loadUrl("https://example.com/page");
        a.tabsManager.getAdapter().notifyDataSetChanged();
        assertEquals("Home", ((TextView) card(a, 0, R.id.tv_website_title)).getText().toString());
        TextView title = (TextView) card(a, 1, R.id.tv_website_title);
        assertEquals("example.com", title.getText().toString());
        // A private tab's title gets the color35 background and white text.
        assertEquals(a.getColor(R.color.color35), ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(a.getColor(R.color.white), title.getCurrentTextColor());
    }

    @Test
    public void tapOpensTab() {
        // Tapping the second child of card 1's frame must open MainActivity on tab 1.
        TabsActivity a = open(999, false, true);
        ((ViewGroup) card(a, 1, R.id.fl_tab)).getChildAt(1).performClick();
        assertMainStarted(1);
    }

    @Test
    public void closeCards() {
        TabsActivity a = open(999, true, false);
        WebView kept = webViews.get(1);
        // Closing card 0 removes index 0 from both lists. The remaining normal tab becomes card 0
        // and loses the private styling.
        card(a, 0, R.id.iv_close_tab).performClick();
        assertEquals(Arrays.asList(kept), webViews);
        assertEquals(Arrays.asList(false), incognitoTabs);
        TextView title = (TextView) card(a, 0, R.id.tv_website_title);
        assertNull(title.getBackground());
        assertNotEquals(a.getColor(R.color.white), title.getCurrentTextColor());
        // Closing the last tab starts MainActivity with the index passed in, 999.
        card(a, 0, R.id.iv_close_tab).performClick();
        assertTrue(webViews.isEmpty());
        assertMainStarted(999);
    }

    @Test
    public void newTab() {
        TabsActivity a = open(999, false, false);
        // Each new tab is appended to both lists and MainActivity opens on its index, 2 after two
        // tabs and then 3. The new flag follows incognitoMode at the time of the click.
        a.fabAddNewTab.performClick();
        assertMainStarted(2);
        ApplicationTabManager.incognitoMode = true;
        a.fabAddNewTab.performClick();
        assertMainStarted(3);
        assertEquals(4, webViews.size());
        assertEquals(Arrays.asList(false, false, false, true), incognitoTabs);
    }

    @Test
    public void modeButtons() {
        TabsActivity a = open(999);
        a.btnPrivateMode.performClick();
        assertTrue(ApplicationTabManager.incognitoMode);
        a.btnNormalMode.performClick();
        assertFalse(ApplicationTabManager.incognitoMode);
    }

    @Test
    public void menuCloses() {
        // Tabs are f, f, t, f with tab 1 selected. Closing the current tab leaves three, with the
        // private tab now at index 1. Close-others then keeps only that tab, whose flag is true.
        TabsActivity a = open(1, false, false, true, false);
        WebView middle = webViews.get(2);
        shadowOf(a).clickMenuItem(R.id.item_close_current_tab);
        assertEquals(3, webViews.size());
        shadowOf(a).clickMenuItem(R.id.item_close_other_tabs);
        assertEquals(Arrays.asList(middle), webViews);
        assertEquals(Arrays.asList(true), incognitoTabs);
        shadowOf(a).clickMenuItem(R.id.item_close_all_tabs);
        assertTrue(webViews.isEmpty() && incognitoTabs.isEmpty());
        assertMainStarted(999);
    }

    @Test
    public void backAndUp() {
        // Back returns to MainActivity with the selected index. reset() is called by hand so the
        // second activity starts with empty lists.
        open(1, false, true).onBackPressed();
        assertMainStarted(1);
        reset();
        open(999).onSupportNavigateUp();
        assertMainStarted(999);
    }
}
