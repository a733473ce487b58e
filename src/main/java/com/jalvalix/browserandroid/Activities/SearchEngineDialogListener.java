/*
 * Shows the search-engine chooser each time its view is clicked, with the radio button for the
 * current activity.searchEngine checked. Cancel goes to CloseSearchDialogListener and Done to
 * SearchEngineSaveListener, which receives all three buttons, the dialog and the shared editor so
 * it can read the choice and store it.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import net.jalvalix.smartbrowser.R;

final class SearchEngineDialogListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final SharedPreferences.Editor editor;

    SearchEngineDialogListener(SettingsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_search_engine);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RadioButton googleButton = (RadioButton) dialog.findViewById(R.id.rb_google);
        RadioButton bingButton = (RadioButton) dialog.findViewById(R.id.rb_bing);
        RadioButton duckDuckGoButton = (RadioButton) dialog.findViewById(R.id.rb_duckduckgo);
        Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        // Only the exact strings "google", "bing" and "duckduckgo" select a button; any other
        // value leaves all three unchecked. These are the same names UrlResolver compares against
        // when building a search URL.
        if (activity.searchEngine.equals("google")) {
            googleButton.setChecked(true);
        }
        if (activity.searchEngine.equals("bing")) {
            bingButton.setChecked(true);
        }
        if (activity.searchEngine.equals("duckduckgo")) {
            duckDuckGoButton.setChecked(true);
        }
        cancelButton.setOnClickListener(new CloseSearchDialogListener(dialog));
        doneButton.setOnClickListener(new SearchEngineSaveListener(activity, googleButton, editor, bingButton, duckDuckGoButton, dialog));
        dialog.show();
    }
}
