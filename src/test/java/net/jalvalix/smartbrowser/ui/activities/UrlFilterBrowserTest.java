/*
 * Robolectric test that a page the URL filter puts in a category is not loaded and a toast names
 * the category. The JalvalixService in this build is bound in process: its filter binder gets one
 * rule and is returned by bindService, so MainActivity's filter client talks to it directly.
 */
package net.jalvalix.smartbrowser.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.inputmethod.EditorInfo;
import com.jalvalix.browserandroid.Utils.ApplicationTabManager;
import com.jalvalix.browserandroid.Utils.UrlFilterClient;
import net.jalvalix.service.JalvalixService;
import net.jalvalix.service.URLFilterAPI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UrlFilterBrowserTest {
    /**
     * Runs both before and after each test, so no static tabs or filter client leak into other
     * tests.
     */
    @Before
    @After
    public void reset() {
        ApplicationTabManager.webViews.clear();
        ApplicationTabManager.incognitoTabs.clear();
        ReflectionHelpers.setStaticField(UrlFilterClient.class, "instance", null);
    }

    /**
     * Returns null when the typed address was not loaded.
     */
    private String go(MainActivity a, String typed) {
        a.etUrl.setText(typed);
        a.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO);
        return shadowOf(a.currentWebView).getLastLoadedUrl();
    }

    @Test
    public void categorisedPageIsBlockedWithToast() throws Exception {
        // The "URLFILTER" action selects the filter binder; the rule maps any URL containing
        // "casino" to GAMBLING.
        IBinder filter = Robolectric.buildService(JalvalixService.class).create().get().onBind(new Intent("URLFILTER"));
        URLFilterAPI.URLFilterAPIStub.asInterface(filter).addRule("casino", "GAMBLING");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("net.jalvalix.service", "net.jalvalix.service.JalvalixService"), filter);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Delivers the queued service connection so the filter is reachable before anything is
        // typed.
        ShadowLooper.idleMainLooper();

        assertNull(go(a, "casino.example.com"));
        assertEquals("Page blocked: GAMBLING", ShadowToast.getTextOfLatestToast());
        assertEquals("http://news.example.com", go(a, "news.example.com"));
    }
}
