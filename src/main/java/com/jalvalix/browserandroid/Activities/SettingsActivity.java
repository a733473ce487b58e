/*
 * Settings screen backed by the private "settings" SharedPreferences file. onCreate binds the
 * views, loads each key with its default, shows the values in the check boxes and labels, and
 * hands one Editor to the listener objects that write changes. The static helpers are what those
 * listeners call to save flags and close dialogs. Leaving through back or up returns RESULT_OK
 * with the image, JavaScript, user agent and font size values, read fresh from prefs.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.jalvalix.smartbrowser.R;

public class SettingsActivity extends AppCompatActivity {
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    /**
     * Set in onCreate. The save listeners read back from it after applying, so it must be set
     * before any of them runs.
     */
    SharedPreferences prefs;

    /**
     * Used only to set the clear-history check box on load.
     */
    private boolean clearHistory;

    @BindView(R.id.checkBox_blockImages)
    CheckBox checkBoxBlockImages;
    @BindView(R.id.checkBox_enableJavascript)
    CheckBox checkBoxEnableJavascript;
    @BindView(R.id.ll_user_agent)
    LinearLayout llUserAgent;
    @BindView(R.id.ll_homepage)
    LinearLayout llHomepage;
    @BindView(R.id.ll_search_engine)
    LinearLayout llSearchEngine;
    @BindView(R.id.ll_text_size)
    LinearLayout llTextSize;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.checkBox_clear_history)
    CheckBox checkBoxClearHistory;
    @BindView(R.id.tv_user_agent)
    TextView tvUserAgent;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    @BindView(R.id.tv_search_engine)
    TextView tvSearchEngine;
    @BindView(R.id.tv_value_text_size)
    TextView tvValueTextSize;

    /**
     * Cached copies of stored settings, loaded in onCreate. The save listeners refresh userAgent,
     * homepage and searchEngine directly after writing.
     */
    String userAgent;
    String homepage;
    String searchEngine;
    boolean blockImages;
    boolean enableJavascript;
    int fontSize;
    private String className = getClass().getSimpleName();

    @Override
    public void onBackPressed() {
        // The extras use the same keys and defaults as onCreate, so the caller gets stored values
        // even for settings that were never changed. Homepage and search engine are not included.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("block_images", prefs.getBoolean("block_images", false));
        resultIntent.putExtra("enable_javascript", prefs.getBoolean("enable_javascript", true));
        resultIntent.putExtra("user_agent", prefs.getString("user_agent", "default"));
        resultIntent.putExtra("font_size", prefs.getInt("font_size", 100));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Builds the same result as onBackPressed, so the up arrow returns the same data; a change
        // to the extras has to be made in both places.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("block_images", prefs.getBoolean("block_images", false));
        resultIntent.putExtra("enable_javascript", prefs.getBoolean("enable_javascript", true));
        resultIntent.putExtra("user_agent", prefs.getString("user_agent", "default"));
        resultIntent.putExtra("font_size", prefs.getInt("font_size", 100));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must run before any bound field is used; ButterKnife fills the fields through
        // SettingsActivity_ViewBinding.
        ButterKnife.bind(this);
        myToolbar.setTitle(R.string.settings);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = this.getSharedPreferences(
                "settings", MODE_PRIVATE);

        blockImages = prefs.getBoolean("block_images", false);
        enableJavascript = prefs.getBoolean("enable_javascript", true);
        userAgent = prefs.getString("user_agent", "default");
        homepage = prefs.getString("homepage", "blank_page");
        searchEngine = prefs.getString("search_engine", "google");
        fontSize = prefs.getInt("font_size", 100);
        clearHistory = prefs.getBoolean("clear_history", false);

        checkBoxBlockImages.setChecked(blockImages);
        checkBoxEnableJavascript.setChecked(enableJavascript);
        tvUserAgent.setText(userAgent);
        tvSearchEngine.setText(searchEngine);
        tvHomepage.setText(homepage);
        checkBoxClearHistory.setChecked(clearHistory);

        // Stored value is a zoom percentage; show the matching text size
        switch (fontSize) {
            // Worked case: a stored 75 shows "13". These are the same pairs
            // TextSizeSeekBarListener uses. A value other than 50, 75, 100 or 120 leaves the label
            // as the layout set it.
            case 50:
                tvValueTextSize.setText("12");
                break;
            case 75:
                tvValueTextSize.setText("13");
                break;
            case 100:
                tvValueTextSize.setText("15");
                break;
            case 120:
                tvValueTextSize.setText("22");
                break;
        }

        // Fetches the same named preferences again; getSharedPreferences returns the instance
        // already held for that name.
        prefs = this.getSharedPreferences(
                "settings", MODE_PRIVATE);

        // Every listener below shares this one editor, and each apply() commits whatever puts it
        // holds at that moment.
        final SharedPreferences.Editor editor = prefs.edit();

        // The listeners are attached after the setChecked calls above, so loading the stored
        // values does not trigger a write.
        checkBoxBlockImages.setOnCheckedChangeListener(new BlockImagesListener(editor));
        checkBoxEnableJavascript.setOnCheckedChangeListener(new JavascriptListener(editor));

        llUserAgent.setOnClickListener(new UserAgentDialogListener(this, editor));

        llHomepage.setOnClickListener(new HomepageDialogListener(this, editor));

        llSearchEngine.setOnClickListener(new SearchEngineDialogListener(this, editor));

        llTextSize.setOnClickListener(new TextSizeDialogListener(this, editor));

        checkBoxClearHistory.setOnCheckedChangeListener(new ClearHistoryListener(editor));

    }

    /**
     * Plain dismiss wrappers, each named for the dialog its caller closes.
     */
    static final void dismissSearchEngineDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    static final void dismissUserAgentDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    static final void dismissHomepageDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    static final void dismissTextSizeDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Both branches amount to putBoolean("clear_history", isChecked). apply() runs at once, so
     * each toggle is stored without waiting for a save button.
     */
    static final void saveClearHistory(final SharedPreferences.Editor editor, final boolean isChecked) {
        if (isChecked) {
            editor.putBoolean("clear_history", true);
        } else {
            editor.putBoolean("clear_history", false);
        }
        editor.apply();
    }

    /**
     * Same pattern for "enable_javascript", which the exit result reads back with a default of
     * true.
     */
    static final void saveJavascriptEnabled(final SharedPreferences.Editor editor, final boolean isChecked) {
        if (isChecked) {
            editor.putBoolean("enable_javascript", true);
        } else {
            editor.putBoolean("enable_javascript", false);
        }
        editor.apply();
    }

    /**
     * Same pattern for "block_images", which the exit result reads back with a default of false.
     */
    static final void saveBlockImages(final SharedPreferences.Editor editor, final boolean isChecked) {
        if (isChecked) {
            editor.putBoolean("block_images", true);
        } else {
            editor.putBoolean("block_images", false);
        }
        editor.apply();
    }

    /**
     * GONE takes the layout out of measurement, so it leaves no empty space, unlike INVISIBLE.
     */
    static final void setLayoutVisible(final LinearLayout LayoutUrl, final boolean isChecked) {
        if (isChecked) {
            LayoutUrl.setVisibility(View.VISIBLE);

        } else {
            LayoutUrl.setVisibility(View.GONE);
        }
    }

}
