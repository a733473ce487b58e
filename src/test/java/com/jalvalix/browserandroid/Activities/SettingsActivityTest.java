/*
 * Robolectric tests of SettingsActivity against the "settings" shared preferences. p() reads and
 * seeds that file and start() builds the activity. open() clicks a row and keeps the dialog it
 * shows in d, and v() and click() act on that last-opened dialog. The final test checks that
 * leaving by back or up finishes the screen with RESULT_OK and an Intent carrying the chosen
 * values.
 */
package com.jalvalix.browserandroid.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import net.jalvalix.smartbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    SettingsActivity a;
    Dialog d;

    SharedPreferences p() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    /**
     * setup runs the activity to resumed, so it reads whatever the preferences hold at this
     * moment; values must be committed before this call.
     */
    void start() {
        a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    Dialog open(View row) {
        row.performClick();
        // The newest dialog Robolectric has seen is the one this click just showed.
        return d = ShadowDialog.getLatestDialog();
    }

    <T extends View> T v(int id) {
        return d.findViewById(id);
    }

    void click(int id) {
        v(id).performClick();
    }

    static String s(TextView t) {
        return t.getText().toString();
    }

    @Test
    public void showsStoredValues() {
        // commit writes synchronously, so the values are in place when start reads them.
        p().edit().putBoolean("block_images", true).putBoolean("enable_javascript", false)
                .putString("user_agent", "desktop").putString("search_engine", "bing").putString("homepage", "webpage")
                .putInt("font_size", 75).putBoolean("clear_history", true).commit();
        start();
        assertTrue(a.checkBoxBlockImages.isChecked());
        assertFalse(a.checkBoxEnableJavascript.isChecked());
        assertTrue(a.checkBoxClearHistory.isChecked());
        assertEquals("desktop", s(a.tvUserAgent));
        assertEquals("bing", s(a.tvSearchEngine));
        // Font size 75 is shown as the label "13"; textSizeDialog lists the whole mapping 50→12,
        // 75→13, 100→15, 120→22.
        assertEquals("13", s(a.tvValueTextSize));
        assertEquals("webpage", s(a.tvHomepage));
        assertEquals("Settings", a.myToolbar.getTitle().toString());
    }

    @Test
    public void checkBoxesSaveAtOnce() {
        start();
        // Each click toggles a box from its default and is written to preferences at once, with no
        // done button.
        a.checkBoxBlockImages.performClick();
        a.checkBoxEnableJavascript.performClick();
        a.checkBoxClearHistory.performClick();
        assertTrue(p().getBoolean("block_images", false));
        assertFalse(p().getBoolean("enable_javascript", true));
        assertTrue(p().getBoolean("clear_history", false));
    }

    @Test
    public void userAgentDialog() {
        start();
        open(a.llUserAgent);
        // With no user_agent stored, rb_defualt is the checked option.
        assertTrue(this.<RadioButton>v(R.id.rb_defualt).isChecked());
        click(R.id.rb_mobile);
        click(R.id.btn_done);
        assertFalse(d.isShowing());
        assertEquals("mobile", p().getString("user_agent", null));
        assertEquals("mobile", s(a.tvUserAgent));
        open(a.llUserAgent);
        assertTrue(this.<RadioButton>v(R.id.rb_mobile).isChecked());
        click(R.id.rb_desktop);
        // Cancel discards the desktop choice, so the stored value stays mobile.
        click(R.id.btn_cancel);
        assertFalse(d.isShowing());
        assertEquals("mobile", p().getString("user_agent", null));
    }

    @Test
    public void homepageDialog() {
        start();
        open(a.llHomepage);
        // The URL row is hidden until the webpage option is picked.
        assertEquals(View.GONE, v(R.id.ll_url_homepage).getVisibility());
        click(R.id.rb_webpage);
        assertEquals(View.VISIBLE, v(R.id.ll_url_homepage).getVisibility());
        EditText url = v(R.id.et_url_homepage);
        url.setText("  ");
        click(R.id.btn_done);
        // A blank URL keeps the dialog open and writes neither key, and the row still shows
        // blank_page.
        assertEquals("url can not be blank", url.getError().toString());
        assertTrue(d.isShowing());
        assertFalse(p().contains("homepage") || p().contains("webpage"));
        assertEquals("blank_page", s(a.tvHomepage));
        // Surrounding spaces are trimmed before saving; homepage stores the choice and webpage
        // stores the address.
        url.setText(" example.com ");
        click(R.id.btn_done);
        assertFalse(d.isShowing());
        assertEquals("webpage", p().getString("homepage", null));
        assertEquals("example.com", p().getString("webpage", null));
        assertEquals("webpage", s(a.tvHomepage));
        open(a.llHomepage);
        assertTrue(this.<RadioButton>v(R.id.rb_webpage).isChecked());
        assertEquals("example.com", s(v(R.id.et_url_homepage)));
    }

    @Test
    public void searchEngineDialog() {
        start();
        open(a.llSearchEngine);
        // The choice is saved on done and comes back checked when the dialog reopens.
        click(R.id.rb_duckduckgo);
        click(R.id.btn_done);
        assertEquals("duckduckgo", p().getString("search_engine", null));
        assertEquals("duckduckgo", s(a.tvSearchEngine));
        open(a.llSearchEngine);
        assertTrue(this.<RadioButton>v(R.id.rb_duckduckgo).isChecked());
    }

    @Test
    public void textSizeDialog() {
        start();
        // Seek bar position i stores sizes[i] as font_size and shows labels[i] on the row; e.g.
        // position 1 saves 75 and shows "13".
        int[] sizes = {50, 75, 100, 120};
        String[] labels = {"12", "13", "15", "22"};
        // With nothing stored the bar starts at position 2, which is 100%. The loop walks from 3
        // down to 0, so each reopened dialog must show the previous choice.
        int shown = 2;
        for (int i = 3; i >= 0; i--) {
            open(a.llTextSize);
            assertEquals(shown, this.<SeekBar>v(R.id.seekBar_fontSize).getProgress());
            shown = i;
            this.<SeekBar>v(R.id.seekBar_fontSize).setProgress(i);
            // The percentage label follows the bar before done is pressed.
            assertEquals(sizes[i] + "%", s(v(R.id.tv_fontSize_percentage)));
            click(R.id.btn_done);
            assertEquals(sizes[i], p().getInt("font_size", 0));
            assertEquals(labels[i], s(a.tvValueTextSize));
        }
    }

    @Test
    public void backAndUpHandBackSettings() {
        start();
        a.checkBoxBlockImages.performClick();
        a.checkBoxEnableJavascript.performClick();
        open(a.llUserAgent);
        click(R.id.rb_desktop);
        click(R.id.btn_done);
        open(a.llTextSize);
        this.<SeekBar>v(R.id.seekBar_fontSize).setProgress(0);
        click(R.id.btn_done);
        // The activity is rebuilt after back, reading the values saved in the first pass, so up
        // can be checked against the same result.
        a.onBackPressed();
        checkResult();
        start();
        // onSupportNavigateUp must report that it handled the navigation.
        assertTrue(a.onSupportNavigateUp());
        checkResult();
    }

    /**
     * The result Intent carries the same keys as the preferences, e.g. font_size 50 from seek bar
     * position 0.
     */
    void checkResult() {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertTrue(r.getBooleanExtra("block_images", false));
        assertFalse(r.getBooleanExtra("enable_javascript", true));
        assertEquals("desktop", r.getStringExtra("user_agent"));
        assertEquals(50, r.getIntExtra("font_size", 0));
    }
}
