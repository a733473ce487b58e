/*
 * Saves the search engine picked in the dialog as "google", "bing" or "duckduckgo" under
 * "search_engine". It then reloads that key into SettingsActivity.searchEngine, shows the value on
 * tvSearchEngine and closes the dialog.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

final class SearchEngineSaveListener implements View.OnClickListener {
	private final SettingsActivity settingsActivity;
	private final RadioButton googleButton;
	private final SharedPreferences.Editor editor;
	private final RadioButton bingButton;
	private final RadioButton duckDuckGoButton;
	private final Dialog dialog;
	
	SearchEngineSaveListener(final SettingsActivity settingsActivity, final RadioButton googleButton, 
			final SharedPreferences.Editor editor, RadioButton bingButton, RadioButton duckDuckGoButton, 
			Dialog dialog) {
		super();
		this.settingsActivity = settingsActivity;
		this.googleButton = googleButton;
		this.editor = editor;
		this.bingButton = bingButton;
		this.duckDuckGoButton = duckDuckGoButton;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {

		// If several buttons are checked, the last put wins. If none is checked, the stored value
		// stays as it was.
		if (googleButton.isChecked()) {
			editor.putString("search_engine", "google");
		}

		if (bingButton.isChecked()) {
			editor.putString("search_engine", "bing");
		}

		if (duckDuckGoButton.isChecked()) {
			editor.putString("search_engine", "duckduckgo");
		}

		editor.apply();
		// The value is read back through prefs rather than taken from the buttons. apply() updates
		// the in-memory SharedPreferences at once, so the new value is returned here; "google" is
		// used only when the key is absent.
		settingsActivity.searchEngine = settingsActivity.prefs.getString("search_engine", "google");
		settingsActivity.tvSearchEngine.setText(settingsActivity.searchEngine);
		dialog.dismiss();
	}
}
