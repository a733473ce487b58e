/*
 * Shows browsing history in an expandable list of four date groups. groupByDate sorts a history
 * list into today, yesterday, the week before that and everything older. It stores those lists
 * under the first four names in groups, so groups must hold at least four names and groupByDate
 * must run before the list asks for children. Child rows show the page name, domain and icon, with
 * a delete button whose HistoryDeleteClickListener edits childrenByGroup in place and refreshes
 * the list. Group headers show the name from groups plus a fixed label chosen by position.
 */
package com.jalvalix.browserandroid.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.jalvalix.browserandroid.model.History;

import net.jalvalix.smartbrowser.R;

public final class HistoryAdapter extends BaseExpandableListAdapter {
    public final Context context;
    /**
     * Positions 0 to 3 are filled by groupByDate as today, yesterday, last week and before.
     */
    final List<String> groups;
    /**
     * Package-private so HistoryDeleteClickListener can remove entries from these lists directly.
     */
    final HashMap<String, List<History>> childrenByGroup;

    public HistoryAdapter(Context context, List<String> groups, HashMap<String, List<History>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Entries are matched by calendar day, formatted as yyyyMMdd in the default time zone, so the
     * time of day does not count. Reference days step back from now in whole 24-hour units.
     * Example: run at 10:00 on the 20th, an entry from 23:59 on the 19th goes to yesterday, one
     * from the 12th (8 days back) goes to last week, and one from the 11th goes to before. Each
     * call replaces all four lists.
     */
    public final void groupByDate(List<History> historyList) {
        // Gets date current
        Date currentDate = new Date();

        // Gets date yesterday
        long millisInDay = 24 * 60 * 60 * 1000; // 1 jours en millisecondes
        Date yesterdayDate = new Date(currentDate.getTime() - millisInDay);

        List<History> todayHistory = new ArrayList<>();
        List<History> yesterdayHistory = new ArrayList<>();
        List<History> lastWeekHistory = new ArrayList<>();
        List<History> beforeHistory = new ArrayList<>();

        // Days 2 to 8 back together make up the last-week group.
        Date beforeYesterdayDate = new Date(currentDate.getTime() - 2 * millisInDay);
        Date threeDaysAgoDate = new Date(currentDate.getTime() - 3 * millisInDay);
        Date fourDaysAgoDate = new Date(currentDate.getTime() - 4 * millisInDay);
        Date fiveDaysAgoDate = new Date(currentDate.getTime() - 5 * millisInDay);
        Date sixDaysAgoDate = new Date(currentDate.getTime() - 6 * millisInDay);
        Date sevenDaysAgoDate = new Date(currentDate.getTime() - 7 * millisInDay);
        Date eightDaysAgoDate = new Date(currentDate.getTime() - 8 * millisInDay);

        // SimpleDate for comparison
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        for (History history : historyList) {
            // The checks run in order, so each entry lands in exactly one list.
            if (dateFormat.format(history.date).equals(dateFormat.format(currentDate))) {
                todayHistory.add(history);
            } else if (dateFormat.format(history.date).equals(dateFormat.format(yesterdayDate))) {
                yesterdayHistory.add(history);
            } else if (dateFormat.format(history.date).equals(dateFormat.format(beforeYesterdayDate))
                    || dateFormat.format(history.date).equals(dateFormat.format(threeDaysAgoDate))
                    || dateFormat.format(history.date).equals(dateFormat.format(fourDaysAgoDate))
                    || dateFormat.format(history.date).equals(dateFormat.format(fiveDaysAgoDate))
                    || dateFormat.format(history.date).equals(dateFormat.format(sixDaysAgoDate))
                    || dateFormat.format(history.date).equals(dateFormat.format(sevenDaysAgoDate))
                    || dateFormat.format(history.date).equals(dateFormat.format(eightDaysAgoDate))) {
                lastWeekHistory.add(history);
            } else {
                beforeHistory.add(history);
            }
        }

        // groups.get(3) throws when groups has fewer than four names.
        childrenByGroup.put(groups.get(0), todayHistory);
        childrenByGroup.put(groups.get(1), yesterdayHistory);
        childrenByGroup.put(groups.get(2), lastWeekHistory);
        childrenByGroup.put(groups.get(3), beforeHistory);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Throws if groupByDate has not yet put a list under this group's name.
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                   View convertView, ViewGroup parent) {
        History childHistory = (History) getChild(groupPosition, childPosition);
        LayoutInflater inflater;
        View v = convertView;

        // A fresh row is inflated only when there is no recycled view to rebind.
        if (v == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.history_item, null);
        }
        TextView historyName = v.findViewById(R.id.tv_history_name);
        TextView domainTextView = v.findViewById(R.id.tv_history_domain);
        ImageView favicon = v.findViewById(R.id.iv_history_favicon);
        ImageButton deleteBtn = v.findViewById(R.id.btn_history_delete);

        historyName.setText(childHistory.websiteName);
        domainTextView.setText(childHistory.website.domain);

        byte[] imageByteArray = childHistory.website.icon;
        // The icon bytes are decoded on each bind; bytes BitmapFactory cannot decode leave the
        // image empty.
        favicon.setImageBitmap(BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length));

        // A new listener on each bind carries the group position and entry shown now, so a
        // recycled row deletes the right item.
        deleteBtn.setOnClickListener(new HistoryDeleteClickListener(this, groupPosition, childHistory));
        return v;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int i) {
        return i;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        LayoutInflater inflater;
        View v = convertView;

        if (v == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.history_section, null);
        }
        TextView section = v.findViewById(R.id.tv_history_section);
        section.setTypeface(null, Typeface.BOLD);
        section.setText(headerTitle);
        TextView sectionTitle = v.findViewById(R.id.tv_history_section_title);
        // The label depends on position alone; positions above 3 keep whatever text the view
        // already had.
        if (groupPosition == 0) {
            sectionTitle.setText("Today");
        } else if (groupPosition == 1) {
            sectionTitle.setText("Yesterday");
        } else if (groupPosition == 2) {
            sectionTitle.setText("Last week");
        } else if (groupPosition == 3) {
            sectionTitle.setText("Before");
        }
        return v;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
