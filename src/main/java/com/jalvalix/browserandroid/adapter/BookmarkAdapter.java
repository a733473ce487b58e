/*
 * Feeds an expandable list whose groups are folder names and whose children are the bookmarks
 * stored under each name in childrenByGroup, so every name in groups must be a key there or the
 * child lookups throw. Each child row gets a menu button wired to a BookmarkMenuClickListener,
 * which leads on to deleting or editing that bookmark. Edits are written to the database by
 * saveBookmark. Both edits and deletes are then mirrored in the shown lists by replaceBookmark,
 * which refreshes the list. The adapter hands its context and both collections to those listeners
 * by reference rather than copying them.
 */
package com.jalvalix.browserandroid.adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import com.jalvalix.browserandroid.database.DatabaseHelper;
import com.jalvalix.browserandroid.model.Bookmark;

import net.jalvalix.smartbrowser.R;

public final class BookmarkAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows and passed on to the listeners to build popup menus, dialogs and
     * database helpers.
     */
    public final Context context;
    /**
     * Group order as shown: group position n is the name at index n.
     */
    public final List<String> groups;
    /**
     * Keyed by the names in groups; replaceBookmark changes these lists in place.
     */
    public final HashMap<String, List<Bookmark>> childrenByGroup;

    public BookmarkAdapter(Context context, List<String> groups, HashMap<String, List<Bookmark>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Resolves the group name first, then takes the bookmark at that index in its list.
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                   View convertView, ViewGroup parent) {
        Bookmark childBookmark = (Bookmark) getChild(groupPosition, childPosition);
        LayoutInflater inflater;
        View v = convertView;

        // A fresh row is inflated only when the list has no recycled view to rebind.
        if (v == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.bookmark_item, null);
        }

        TextView bookMarkName = v.findViewById(R.id.tv_bookmark_name);
        ImageView websiteLogo = v.findViewById(R.id.iv_website_logo);
        ImageButton menuBtn = v.findViewById(R.id.btn_bookmark_menu);

        bookMarkName.setText(childBookmark.name);

        // The icon bytes are decoded again on every bind; BitmapFactory returns null for bytes it
        // cannot decode, which leaves the image empty.
        byte[] imageByteArray = childBookmark.website.icon;
        websiteLogo.setImageBitmap(BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length));

        // A new listener is attached on every bind, so a recycled row's button acts on the
        // bookmark it now shows, not the one it showed before.
        menuBtn.setOnClickListener(new BookmarkMenuClickListener(this, v, childBookmark));
        return v;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Throws if the group name has no list in childrenByGroup.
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
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupTitle = (String) getGroup(groupPosition);
        LayoutInflater inflater;
        View v = convertView;

        if (v == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.bookmark_section, null);
        }
        TextView title = v.findViewById(R.id.tv_setion_name);
        title.setTypeface(null, Typeface.BOLD);
        title.setText(groupTitle);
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

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Keeps the bookmark's id and website and takes the name and URL from the dialog, trimmed, so
     * "  news " is stored as "news". The folder is found by the spinner's selected name, since
     * that name is the only value the spinner holds. The dialog closes only after the update call
     * returns. The edited bookmark is returned.
     */
    static final Bookmark saveBookmark(Bookmark child, EditText bookmarkNameEditText, EditText bookmarkUrlEditText,
                                   DatabaseHelper dbHelper, Spinner spinnerCategories, Dialog dialog) {
        Bookmark updatedBookmark = new Bookmark(
                child.id,
                bookmarkNameEditText.getText().toString().trim(),
                bookmarkUrlEditText.getText().toString().trim(),
                child.website,
                dbHelper.findFolderByName(spinnerCategories.getSelectedItem().toString()));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name_bookmark", updatedBookmark.name);
        values.put("url", updatedBookmark.url);
        // The folder id comes from the spinner lookup, so moving a bookmark to another folder is
        // only a change to this column.
        values.put("folder_id", updatedBookmark.folder.id);
        values.put("website_id", updatedBookmark.website.id);

        String whereClause = "id = ?";
        String[] whereArgs = {String.valueOf(updatedBookmark.id)};

        // Only the row whose id matches is rewritten.
        db.update("Bookmark", values, whereClause, whereArgs);
        dialog.dismiss();
        return updatedBookmark;
    }

    /**
     * Takes the bookmark with this id off the lists shown. An edited bookmark (null after a delete)
     * is shown in its place when its folder is unchanged, else at the end of its folder's group.
     */
    final void replaceBookmark(int id, Bookmark edited) {
        // Only the list of the edited bookmark's folder can receive it. Example: bookmark 7 sits
        // at index 2 of "Work". If it is edited and stays in "Work", the match is found in the
        // target list, set at index 2, and nothing is appended. If it moves to "Home", it is
        // removed from "Work" and appended to the "Home" list. If the folder name has no key here,
        // target is null and the bookmark is only removed.
        List<Bookmark> target = edited == null ? null : childrenByGroup.get(edited.folder.name);
        for (List<Bookmark> children : childrenByGroup.values()) {
            // Walking backwards keeps the remaining indexes valid after remove(i) shifts later
            // items down.
            for (int i = children.size() - 1; i >= 0; i--) {
                if (children.get(i).id != id) {
                    continue;
                }
                if (children == target) {
                    children.set(i, edited);
                    // Clearing target makes any later match with the same id get removed instead
                    // of set again, and stops the append below.
                    target = null;
                } else {
                    children.remove(i);
                }
            }
        }
        if (target != null) {
            target.add(edited);
        }
        // The list redraws only after every list has been updated.
        notifyDataSetChanged();
    }

    /**
     * Shared by DialogDismissListener so the Cancel button closes the dialog without saving.
     */
    static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }
}
