/*
 * Opens the homepage settings dialog when its view is clicked, building a fresh Dialog each time
 * and preselecting the option that matches activity.homepage. The radio buttons, URL row and text
 * field go to LayoutVisibilityListener and HomepageSaveListener, which act on them after the
 * dialog is shown. The shared editor is passed through so saving uses the same editor the activity
 * handed in.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import net.jalvalix.smartbrowser.R;

final class HomepageDialogListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final SharedPreferences.Editor editor;

    HomepageDialogListener(SettingsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_homepage);
        // Clears the window background so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RadioButton blankButton = (RadioButton) dialog.findViewById(R.id.rb_blank);
        RadioButton webpageButton = (RadioButton) dialog.findViewById(R.id.rb_webpage);
        LinearLayout urlLayout = (LinearLayout) dialog.findViewById(R.id.ll_url_homepage);
        EditText urlText = (EditText) dialog.findViewById(R.id.et_url_homepage);
        Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        if (activity.homepage.equals("blank_page")) {
            blankButton.setChecked(true);
        }
        // The URL row is made visible and filled only for the "webpage" choice; its text comes
        // from the "webpage" preference, or an empty string if none is stored.
        if (activity.homepage.equals("webpage")) {
            webpageButton.setChecked(true);
            urlLayout.setVisibility(View.VISIBLE);
            urlText.setText(activity.prefs.getString("webpage", ""));
        }
        activity.tvHomepage.setText(activity.homepage);
        cancelButton.setOnClickListener(new DismissHomepageListener(dialog));
        webpageButton.setOnCheckedChangeListener(new LayoutVisibilityListener(urlLayout));
        doneButton.setOnClickListener(new HomepageSaveListener(activity, blankButton, editor, webpageButton, urlText, dialog));
        dialog.show();
    }
}
