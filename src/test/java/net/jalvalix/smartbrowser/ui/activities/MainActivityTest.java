/*
 * Robolectric tests that drive MainActivity through its start intent, views, options menu, dialogs
 * and WebView clients. They check the results in the static tab lists of ApplicationTabManager,
 * the WebSettings of each tab, the database, the clipboard and the activities and services it
 * starts. Each test builds the activity with start or startOnW, which store it in a. The other
 * helpers then act on that activity's current tab. The tab lists and the UrlFilterClient singleton
 * are static and outlive each activity, so reset clears them before every test.
 */
package net.jalvalix.smartbrowser.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.common.io.ByteStreams;
import com.jalvalix.browserandroid.Activities.BookmarkActivity;
import com.jalvalix.browserandroid.Activities.HistoryActivity;
import com.jalvalix.browserandroid.Activities.SettingsActivity;
import com.jalvalix.browserandroid.Activities.TabsActivity;
import com.jalvalix.browserandroid.Utils.ApplicationTabManager;
import com.jalvalix.browserandroid.Utils.UrlFilterClient;
import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;
import com.jalvalix.browserandroid.model.History;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import net.jalvalix.smartbrowser.R;
import net.jalvalix.smartbrowser.loader.JalvalixCheckService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's application context, shared by the activity, the database helper,
     * SharedPreferences and the clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The activity last built by start; every helper below reads or acts on it, so a test must
     * call start before using them.
     */
    private MainActivity a;

    /** A tab whose page has a title and a certificate, and that logs find calls. */
    static class W extends WebView {
        /**
         * Find calls in order: the query text, then '>' for each forward findNext and '<' for each
         * backward one. So a search for "x" followed by next and previous gives "x><".
         */
        final StringBuilder log = new StringBuilder();

        W(Context c) {
            super(c);
        }

        @Override public String getTitle() {
            return "Title";
        }

        @Override public SslCertificate getCertificate() {
            // Subject CN is "site" and issuer O is "Auth", the two values the certificate dialog
            // test reads back.
            return new SslCertificate("CN=site, O=Org, OU=Unit", "CN=CA, O=Auth, OU=Root", new Date(0), new Date(0));
        }

        @Override public void findAllAsync(String s) {
            log.append(s);
        }

        @Override public void findNext(boolean forward) {
            log.append(forward ? '>' : '<');
        }
    }

    /**
     * Nulling the private static "instance" field by reflection means each activity creates its
     * own UrlFilterClient, which the first test checks with getInstance.
     */
    @Before
    public void reset() throws Exception {
        ApplicationTabManager.webViews.clear();
        ApplicationTabManager.incognitoTabs.clear();
        Field f = UrlFilterClient.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * A negative index leaves out the "SelectedTabIndex" extra, which is how a plain launch is
     * simulated. setup() runs the activity through creation and resume, so its views, menu and
     * first tab exist when this returns.
     */
    private MainActivity start(int index) {
        Intent i = new Intent(app, MainActivity.class);
        if (index >= 0) i.putExtra("SelectedTabIndex", index);
        return a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /**
     * The W tab and its false incognito flag go in at the same index before start(0), keeping the
     * two parallel lists aligned so the activity shows this tab.
     */
    private W startOnW() {
        W w = new W(app);
        ApplicationTabManager.webViews.add(w);
        ApplicationTabManager.incognitoTabs.add(false);
        start(0);
        return w;
    }

    /**
     * The shadow of the current tab, used to read the last loaded URL, the installed clients and
     * the reload and goBack counts.
     */
    private ShadowWebView web() {
        return shadowOf(a.currentWebView);
    }

    private static void touch(View v) {
        // Sends only an ACTION_DOWN, with no UP, so the tests exercise the code that reacts to the
        // start of a touch.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
    }

    /**
     * Returns the dialog so callers can assert whether the click dismissed it.
     */
    private static Dialog click(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        return d;
    }

    private void menu(int id) {
        shadowOf(a).clickMenuItem(id);
    }

    /**
     * The visibility of the tabs item stands for the whole options menu being shown or hidden.
     */
    private boolean menuShown() {
        return a.optionsMenu.findItem(R.id.item_tabs).isVisible();
    }

    /**
     * History is written when a page finishes, so the WebViewClient's onPageFinished is called by
     * hand after the load.
     */
    private void finish(String url) {
        a.loadUrl(url);
        web().getWebViewClient().onPageFinished(a.currentWebView, url);
    }

    private DatabaseHelper db() {
        return new DatabaseHelper(app);
    }

    /**
     * Pretends a link "l.com" was long-pressed. The listener must return true to consume the
     * press, and the dialog it opens is returned.
     */
    private Dialog longPress() {
        web().setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "l.com"));
        assertTrue(web().getOnLongClickListener().onLongClick(a.currentWebView));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A first launch with no saved settings shows the welcome text, creates one tab, starts
     * JalvalixCheckService and creates the filter client.
     */
    @Test
    public void startShowsWelcomeAppliesSettingsAndLoadsHomepage() {
        start(-1);
        assertEquals(View.VISIBLE, a.tvJalvalix.getVisibility());
        assertEquals(1, ApplicationTabManager.webViews.size());
        assertEquals(JalvalixCheckService.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertNotNull(UrlFilterClient.getInstance());
        // Saved settings: JavaScript off, text zoom 150, desktop agent, and the "webpage" homepage
        // mode with "example.com".
        app.getSharedPreferences("settings", 0).edit().putBoolean("enable_javascript", false)
                .putInt("font_size", 150).putString("user_agent", "desktop")
                .putString("homepage", "webpage").putString("webpage", "example.com").commit();
        start(-1);
        WebSettings s = a.currentWebView.getSettings();
        assertFalse(s.getJavaScriptEnabled());
        assertEquals(150, s.getTextZoom());
        assertTrue(s.getUseWideViewPort());
        assertEquals("http://example.com", web().getLastLoadedUrl());
        assertEquals(View.GONE, a.tvJalvalix.getVisibility());
    }

    @Test
    public void goLoadsResolvedAddressOrSearch() {
        start(-1);
        a.etUrl.setText("example.com ");
        a.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com", web().getLastLoadedUrl());
        assertEquals("http://example.com", a.etUrl.getText().toString());
        a.etUrl.setText("cats");
        a.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.google.com/search?q=cats", web().getLastLoadedUrl());
        a.etUrl.setText("cats & dogs #1+");
        a.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs%20%231%2B", web().getLastLoadedUrl());
    }

    /**
     * With text in the focused bar, a touch shows the clear button and hides the menu. Clearing
     * empties the bar and hides the button again. A touch on the page moves focus to frameLayout,
     * brings the menu back and leaves the refresh button hidden.
     */
    @Test
    public void urlBarStates() {
        start(-1);
        a.etUrl.setText("abc");
        a.etUrl.requestFocus();
        touch(a.etUrl);
        assertEquals(View.VISIBLE, a.btnClearText.getVisibility());
        assertFalse(menuShown());
        a.btnClearText.performClick();
        assertEquals("", a.etUrl.getText().toString());
        assertEquals(View.GONE, a.btnClearText.getVisibility());
        touch(a.currentWebView);
        assertTrue(a.frameLayout.hasFocus());
        assertTrue(menuShown());
        assertEquals(View.GONE, a.btnRefresh.getVisibility());
    }

    /**
     * At progress 40 the bar is visible and a refresh click does not reload. After progress 100
     * and onPageFinished the bar hides and the same click reloads exactly once.
     */
    @Test
    public void reloadStopAndProgressBar() {
        start(-1);
        a.loadUrl("http://a.com/");
        web().getWebViewClient().onPageStarted(a.currentWebView, "http://a.com/", null);
        web().getWebChromeClient().onProgressChanged(a.currentWebView, 40);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        a.btnRefresh.performClick();
        assertEquals(0, web().getReloadInvocations());
        web().getWebChromeClient().onProgressChanged(a.currentWebView, 100);
        web().getWebViewClient().onPageFinished(a.currentWebView, "http://a.com/");
        assertEquals(View.GONE, a.progressBar.getVisibility());
        a.btnRefresh.performClick();
        assertEquals(1, web().getReloadInvocations());
    }

    /**
     * The lock button stays hidden until an https URL loads. It opens a dialog filled from W's
     * certificate, and Done dismisses it.
     */
    @Test
    public void secureButtonOpensCertificateDialog() {
        startOnW();
        assertEquals(View.GONE, a.btnSecure.getVisibility());
        a.loadUrl("https://site/");
        assertEquals(View.VISIBLE, a.btnSecure.getVisibility());
        a.btnSecure.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("site", ((TextView) d.findViewById(R.id.tv_issuedto_cn)).getText().toString());
        assertEquals("Auth", ((TextView) d.findViewById(R.id.tv_issuedby_o)).getText().toString());
        assertFalse(click(R.id.btn_done).isShowing());
    }

    /**
     * Find mode swaps the URL bar for the find bar and hides the menu. Search, next and previous
     * reach W as findAllAsync("x"), findNext(true) and findNext(false). Closing restores the URL
     * bar and the menu.
     */
    @Test
    public void findInPage() {
        W w = startOnW();
        menu(R.id.item_find_in_page);
        assertEquals(View.VISIBLE, a.llFindInPage.getVisibility());
        assertEquals(View.GONE, a.llUrlBar.getVisibility());
        assertFalse(menuShown());
        a.etFindInPage.setText("x");
        a.etFindInPage.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        a.btnFindNext.performClick();
        a.btnFindPrevious.performClick();
        assertEquals("x><", w.log.toString());
        a.btnCloseFindInPage.performClick();
        assertEquals(View.GONE, a.llFindInPage.getVisibility());
        assertEquals(View.VISIBLE, a.llUrlBar.getVisibility());
        assertTrue(menuShown());
    }

    @Test
    public void linkDialogActions() {
        start(-1);
        longPress();
        click(R.id.btn_open_new_tab);
        assertEquals(2, ApplicationTabManager.webViews.size());
        assertFalse(ApplicationTabManager.incognitoTabs.get(1));
        assertEquals("http://l.com", web().getLastLoadedUrl());
        longPress();
        assertFalse(click(R.id.btn_open_private_tab).isShowing());
        assertTrue(ApplicationTabManager.incognitoTabs.get(2));
        assertEquals(a.currentWebView, ApplicationTabManager.webViews.get(2));
        longPress();
        click(R.id.btn_copy_link);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("l.com", cm.getPrimaryClip().getItemAt(0).getText().toString());
        longPress();
        click(R.id.btn_share_link);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("l.com", share.getStringExtra(Intent.EXTRA_TEXT));
        longPress();
        assertFalse(click(R.id.btn_cancel).isShowing());
    }

    /**
     * The name field starts with W's title and the folder with "Default". A blank name " " sets an
     * error and keeps the dialog open. "Mine" saves exactly one bookmark whose website domain is
     * the host "b.com" without the path.
     */
    @Test
    public void addBookmarkDialog() {
        startOnW();
        a.loadUrl("http://b.com/p");
        menu(R.id.item_add_bookmark);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.et_name_bookmark);
        assertEquals("Title", name.getText().toString());
        assertEquals("Default", ((Spinner) d.findViewById(R.id.spinner_folders)).getSelectedItem());
        name.setText(" ");
        click(R.id.btn_done);
        assertNotNull(name.getError());
        assertTrue(d.isShowing());
        name.setText("Mine");
        assertFalse(click(R.id.btn_done).isShowing());
        List<Bookmark> all = db().getAllBookmarks();
        assertEquals(1, all.size());
        Bookmark b = all.get(0);
        assertEquals("Mine|http://b.com/p|Default|b.com", b.name + "|" + b.url + "|" + b.folder.name + "|" + b.website.domain);
        menu(R.id.item_add_bookmark);
        assertFalse(click(R.id.btn_cancel).isShowing());
    }

    /**
     * The entry takes W's title, the host as domain and a time no earlier than the test start. Its
     * icon holds the bytes of ic_default_website.
     */
    @Test
    public void finishedPagesOfNormalTabsGoToHistory() throws Exception {
        startOnW();
        long before = System.currentTimeMillis();
        finish("http://h.com/x");
        List<History> all = db().getAllHistory();
        assertEquals(1, all.size());
        History h = all.get(0);
        assertEquals("Title", h.websiteName);
        assertEquals("h.com", h.website.domain);
        assertTrue(h.date.getTime() >= before);
        byte[] icon = ByteStreams.toByteArray(app.getResources().openRawResource(R.drawable.ic_default_website));
        assertArrayEquals(icon, h.website.icon);
        // about:blank is stored as well, under a website with an empty domain.
        finish("about:blank");
        assertNotNull(db().findWebsiteByDomain(""));
        // The incognito tab's page is not recorded, so the count stays 2: h.com and about:blank.
        a.openIncognitoTab();
        finish("http://p.com/");
        assertEquals(2, db().getAllHistory().size());
    }

    /**
     * Two tabs exist, so the settings result must reach both. Images and JavaScript go off, zoom
     * becomes 80 and the desktop agent turns on the wide viewport. Opening the tabs screen passes
     * index 1, the tab opened last, and finishes this activity.
     */
    @Test
    public void menuStartsScreensAndSettingsResultReachesEveryTab() {
        start(-1);
        a.openNewTab();
        menu(R.id.item_bookmarks);
        assertEquals(BookmarkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.item_history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.item_settings);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        Intent result = new Intent().putExtra("block_images", true).putExtra("enable_javascript", false)
                .putExtra("font_size", 80).putExtra("user_agent", "desktop");
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, result);
        for (WebView w : ApplicationTabManager.webViews) {
            WebSettings s = w.getSettings();
            assertFalse(s.getLoadsImagesAutomatically() || s.getJavaScriptEnabled());
            assertEquals(80, s.getTextZoom());
            assertTrue(s.getUseWideViewPort());
        }
        menu(R.id.item_tabs);
        Intent tabs = shadowOf(a).getNextStartedActivity();
        assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals(1, tabs.getIntExtra("SelectedTabIndex", -1));
        assertTrue(a.isFinishing());
    }

    /**
     * Index 1 selects the existing tab and attaches it to frameLayout. Indexes 999 and 5 are out
     * of range, and each opens a new tab: 2 + 1 + 1 = 4 tabs, with the current tab at index 3.
     */
    @Test
    public void selectedTabIndexSelectsTabOrOpensNewOne() {
        for (int i = 0; i < 2; i++) {
            ApplicationTabManager.webViews.add(new WebView(app));
            ApplicationTabManager.incognitoTabs.add(false);
        }
        start(1);
        assertSame(ApplicationTabManager.webViews.get(1), a.currentWebView);
        assertSame(a.frameLayout, a.currentWebView.getParent());
        start(999);
        start(5);
        assertEquals(4, ApplicationTabManager.webViews.size());
        assertSame(ApplicationTabManager.webViews.get(3), a.currentWebView);
    }

    /**
     * With clear_history on, back first navigates within the page and keeps the single history
     * row. When the tab cannot go back, back wipes history and finishes the activity.
     */
    @Test
    public void backWithClearHistoryOnClearsHistory() {
        app.getSharedPreferences("settings", 0).edit().putBoolean("clear_history", true).commit();
        start(-1);
        finish("http://h.com/");
        web().setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, web().getGoBackInvocations());
        assertEquals(1, db().getAllHistory().size());
        web().setCanGoBack(false);
        a.onBackPressed();
        assertTrue(db().getAllHistory().isEmpty());
        assertTrue(a.isFinishing());
    }

    /**
     * etUrl is set as the current focus so the activity sees an open field. A touch elsewhere in
     * the content view must then hide the soft keyboard.
     */
    @Test
    public void tapAwayFromFieldHidesKeyboard() {
        start(-1);
        shadowOf(a).setCurrentFocus(a.etUrl);
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(a.etUrl, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        touch(a.findViewById(android.R.id.content));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
