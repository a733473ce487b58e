/*
 * Shows browsing history in an expandable list under four date groups: today, yesterday, two to
 * eight days back, and everything else. loadHistory builds the group headers from the current
 * clock, sorts every stored entry by calendar day and installs a new HistoryAdapter. The search
 * listener filters a fresh database read by text and passes the result to the adapter's
 * groupByDate, so the groups shown during a search are formed by the adapter and not by
 * loadHistory.
 */
package com.jalvalix.browserandroid.Activities;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.jalvalix.browserandroid.adapter.HistoryAdapter;
import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.History;

import net.jalvalix.smartbrowser.R;

public class HistoryActivity extends android.support.v7.app.AppCompatActivity {

  @BindView(R.id.history_list)
  ExpandableListView historyList;
  @BindView(R.id.tv_history_delete_all)
  TextView tvHistoryDeleteAll;

  private String className = getClass().getSimpleName();

  private List<String> dateHeaders;
  /**
   * Keyed by the header strings in dateHeaders, so the header text is also the lookup key and the
   * four headers must stay distinct.
   */
  private HashMap<String, List<History>> historyByDate;

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  /**
   * Builds both fields and a new adapter from scratch, so a repeat call replaces what the list
   * shows instead of adding to it. It must run after the views are bound, since it sets
   * historyList's adapter.
   */
  void loadHistory() {
    dateHeaders = new ArrayList<>();
    historyByDate = new HashMap<>();

    Date tDay = new Date();
    // One day is 1000 * 60 * 60 * 24 = 86,400,000 ms. The largest product used here, eight days,
    // is 691,200,000 ms, which is inside int range, so the int arithmetic is exact.
    Date yDay = new Date(tDay.getTime() - 1000 * 60 * 60 * 24);
    Date minusEight = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 8);
    Date minusTwo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 2);

    SimpleDateFormat df1 = new SimpleDateFormat("EEE, MMM d, yyyy");
    SimpleDateFormat df2 = new SimpleDateFormat("MMM d");

    dateHeaders.add(df1.format(tDay));
    dateHeaders.add(df1.format(yDay));
    // Header for the third group, spanning from the day eight days back to the day two days back,
    // both in "MMM d" form.
    dateHeaders.add(df2.format(minusEight) + " - " + df2.format(minusTwo));
    // The fourth header is the day eight days back in long form, but its group holds every entry
    // matched by none of the first three groups, whatever its day.
    dateHeaders.add(df1.format(minusEight));

    DatabaseHelper databaseHelper = new DatabaseHelper(this);
    List<History> allHistory = databaseHelper.getAllHistory();
    List<History> today = new ArrayList<>();
    List<History> yesterday = new ArrayList<>();
    List<History> sevenDays = new ArrayList<>();
    List<History> older = new ArrayList<>();

    Date twoDaysAgo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 2);
    Date threeDaysAgo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 3);
    Date fourDaysAgo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 4);
    Date fiveDaysAgo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 5);
    Date sixDaysAgo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 6);
    Date sevenDaysAgo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 7);
    Date eightDaysAgo = new Date(tDay.getTime() - 1000 * 60 * 60 * 24 * 8);

    // Comparing "yyyyMMdd" strings matches on calendar day in the default time zone and ignores
    // time of day, so an entry from just after midnight counts as today.
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    // Sort entries into today, yesterday, two to eight days ago and older
    for (History history : allHistory) {
      // The first matching branch wins, so each entry lands in exactly one list. For example, an
      // entry three days old matches threeDaysAgo and goes to sevenDays.
      if (sdf.format(history.date).equals(sdf.format(tDay))) {
        today.add(history);
      } else if (sdf.format(history.date).equals(sdf.format(yDay))) {
        yesterday.add(history);
      } else if ((sdf.format(history.date).equals(sdf.format(twoDaysAgo)))
          || (sdf.format(history.date).equals(sdf.format(threeDaysAgo)))
          || (sdf.format(history.date).equals(sdf.format(fourDaysAgo)))
          || (sdf.format(history.date).equals(sdf.format(fiveDaysAgo)))
          || (sdf.format(history.date).equals(sdf.format(sixDaysAgo)))
          || (sdf.format(history.date).equals(sdf.format(sevenDaysAgo)))
          || (sdf.format(history.date).equals(sdf.format(eightDaysAgo)))) {
        sevenDays.add(history);
      } else {
        older.add(history);
      }
    }

    // Map entries follow the header order: index 0 today, 1 yesterday, 2 two to eight days back, 3
    // the rest.
    historyByDate.put(dateHeaders.get(0), today);
    historyByDate.put(dateHeaders.get(1), yesterday);
    historyByDate.put(dateHeaders.get(2), sevenDays);
    historyByDate.put(dateHeaders.get(3), older);

    HistoryAdapter historyAdapter = new HistoryAdapter(this, dateHeaders, historyByDate);
    historyList.setAdapter(historyAdapter);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_history);

    ButterKnife.bind(this);

    // Called after ButterKnife.bind, because loadHistory sets the adapter on historyList.
    loadHistory();

    tvHistoryDeleteAll.setOnClickListener(new DeleteAllClickListener(this));

    Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
    myToolbar.setTitle("History");
    setSupportActionBar(myToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_bookmarks_toolbar, menu);

    final MenuItem myActionMenuItem = menu.findItem(R.id.search);
    SearchView searchView = (SearchView) myActionMenuItem.getActionView();

    searchView.setQueryHint("Search in history");
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            // The adapter is read back from the list because loadHistory creates a new one on each
            // call; the cast holds only while that adapter is a HistoryAdapter.
            HistoryAdapter adapter =
                (HistoryAdapter) historyList.getExpandableListAdapter();
            DatabaseHelper databaseHelper = new DatabaseHelper(adapter.context);

            List<History> allFilteredHistory = new ArrayList<>();
            List<History> allHistory = databaseHelper.getAllHistory();
            for (History history : allHistory) {
              // Case-insensitive match on either the entry's own websiteName or its website's
              // name; an empty query keeps every entry.
              if (history.websiteName.toLowerCase().contains(newText.toLowerCase())
                  || history.website.name.toLowerCase().contains(newText.toLowerCase())) {
                allFilteredHistory.add(history);
              }
            }
            adapter.groupByDate(allFilteredHistory);
            adapter.notifyDataSetChanged();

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
