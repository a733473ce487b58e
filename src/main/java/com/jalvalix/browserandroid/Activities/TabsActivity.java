/*
 * Shows the open WebViews in a scroller through TabAdapter and offers menu actions that close the
 * current tab, the other tabs or all tabs. The back and up exits build the same MainActivity
 * intent with the scroller's current position, or the 999 sentinel when the adapter is empty. They
 * start it as a new task and then finish. An incoming SelectedTabIndex scrolls the switcher to
 * that tab on entry.
 */
package com.jalvalix.browserandroid.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvalix.browserandroid.Utils.ApplicationTabManager;
import com.jalvalix.browserandroid.adapter.TabAdapter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import net.jalvalix.smartbrowser.R;
import net.jalvalix.smartbrowser.ui.activities.MainActivity;

/**
 * Tab switcher over the shared ApplicationTabManager.webViews list. It returns to MainActivity with
 * the index of the chosen tab.
 */
public class TabsActivity extends AppCompatActivity {


    @BindView(R.id.tabs_manager)
    DiscreteScrollView tabsManager;
    @BindView(R.id.fab_add_new_tab)
    FloatingActionButton fabAddNewTab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_normal_mode)
    AppCompatButton btnNormalMode;
    @BindView(R.id.btn_private_mode)
    AppCompatButton btnPrivateMode;
    /**
     * Built in onCreate. The exits read its item count, and the close actions call closeTab on it.
     */
    private TabAdapter tabsAdapter;
    private String className = getClass().getSimpleName();

    @Override
    public void onBackPressed() {
        Intent tabsIntent = new Intent(TabsActivity.this, MainActivity.class);
        // 999 means no tab is selected
        if (this.tabsAdapter.getItemCount() == 0) {
            tabsIntent.putExtra("SelectedTabIndex", 999);
        } else {
            // The position comes from the scroller, whose adapter is built on
            // ApplicationTabManager.webViews.
            tabsIntent.putExtra("SelectedTabIndex", tabsManager.getCurrentItem());
        }
        tabsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(tabsIntent);
        // System.gc() only requests a collection; the runtime may ignore it.
        System.gc();
        finish();
        super.onBackPressed();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returns the same intent as onBackPressed but does not call super; returning true marks
        // the up action as handled.
        Intent tabsIntent = new Intent(TabsActivity.this, MainActivity.class);
        if (this.tabsAdapter.getItemCount() == 0) {
            tabsIntent.putExtra("SelectedTabIndex", 999);
        } else {
            tabsIntent.putExtra("SelectedTabIndex", tabsManager.getCurrentItem());
        }
        tabsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(tabsIntent);
        System.gc();
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ButterKnife.bind(this);
        System.gc();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // Each shared WebView is offset down by the height the toolbar reports at this point in
        // onCreate.
        for (WebView webv : ApplicationTabManager.webViews) {
            webv.setTranslationY(toolbar.getHeight());
        }

        // The adapter is handed the shared list object. The close-all branch clears that list
        // directly and then notifies the adapter.
        tabsAdapter = new TabAdapter(ApplicationTabManager.webViews, getApplicationContext());
        tabsManager.setAdapter(tabsAdapter);
        // Clearing the recycled pool drops view holders left from earlier bindings, so tabs are
        // bound afresh.
        tabsManager.getRecycledViewPool().clear();
        tabsAdapter.notifyDataSetChanged();

        fabAddNewTab.setOnClickListener(new NewTabClickListener(this));
        // Both mode buttons use the same listener class, told apart only by the boolean passed in.
        btnNormalMode.setOnClickListener(new TabModeClickListener(false));
        btnPrivateMode.setOnClickListener(new TabModeClickListener(true));

        // Without the extra, the default 999 applies and no scroll is made. Any other value, for
        // example 2, scrolls smoothly to position 2.
        int intentIndex = getIntent().getIntExtra("SelectedTabIndex", 999);
        if (!(intentIndex == 999)) {
            tabsManager.smoothScrollToPosition(intentIndex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tabs_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        System.gc();

        switch (item.getItemId()) {
            case R.id.item_close_current_tab:
                this.tabsAdapter.closeTab(tabsManager.getCurrentItem());
                return true;
            case R.id.item_close_all_tabs: {
                // Empties both shared lists before notifying the adapter, so the adapter sees zero
                // items. MainActivity then opens with no tabs.
                ApplicationTabManager.webViews.clear();
                ApplicationTabManager.incognitoTabs.clear();
                tabsAdapter.notifyDataSetChanged();
                // Unlike the back and up exits, this branch does not finish TabsActivity and puts
                // no SelectedTabIndex extra on the intent.
                Intent mainIntent = new Intent(tabsAdapter.context, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabsAdapter.context.startActivity(mainIntent);
                return true;
            }
            case R.id.item_close_other_tabs:
                // Closes every position except the current one, from the last down, so closing
                // a tab never shifts a position still to be visited.
                for (int i = ApplicationTabManager.webViews.size() - 1; i >= 0; i--) {
                    // getCurrentItem is read again on every pass, so if closing a tab moves the
                    // scroller's position, later comparisons use the new value.
                    if (i != tabsManager.getCurrentItem()) {
                        this.tabsAdapter.closeTab(i);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
