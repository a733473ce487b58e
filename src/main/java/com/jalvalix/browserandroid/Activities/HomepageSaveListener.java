/*
 * Applies the homepage dialog's choice when save is clicked. A blank-page pick stores "blank_page"
 * and empties "webpage"; a web-page pick stores "webpage" and the trimmed URL. Either pick also
 * updates SettingsActivity's homepage field and its tvHomepage label. The shared editor is then
 * applied and the dialog is closed.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

final class HomepageSaveListener implements View.OnClickListener {
	private final SettingsActivity settingsActivity;
	private final RadioButton blankPageButton;
	private final SharedPreferences.Editor editor;
	private final RadioButton webpageButton;
	private final EditText urlField;
	private final Dialog dialog;
	
	HomepageSaveListener(final SettingsActivity settingsActivity, final RadioButton blankPageButton, 
			final SharedPreferences.Editor editor, RadioButton webpageButton, EditText urlField, final Dialog dialog) {
		super();
		this.settingsActivity = settingsActivity;
		this.blankPageButton = blankPageButton;
		this.editor = editor;
		this.webpageButton = webpageButton;
		this.urlField = urlField;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {

		if (blankPageButton.isChecked()) {
			// "blank_page" is also the default that onCreate uses when no homepage is stored.
			editor.putString("homepage", "blank_page");
			editor.putString("webpage", "");
			settingsActivity.homepage = "blank_page";
			// The label reads "blank page" with a space, while onCreate shows the stored value
			// "blank_page" unchanged.
			settingsActivity.tvHomepage.setText("blank page");
		}

		// This button is checked separately from the blank-page one. If neither is checked, no key
		// is written and the click only applies the editor and closes the dialog.
		if (webpageButton.isChecked()) {

			// Only a non-blank URL changes the stored values. It is trimmed before being saved. A
			// blank one leaves the dialog open with its error showing.
			if (!urlField.getText()
					.toString().trim().isEmpty()) {
				editor.putString("homepage", "webpage");
				editor.putString("webpage", urlField.getText().toString().trim());
				settingsActivity.homepage = "webpage";
			} else {
				urlField.setError("url can not be blank");
				return;
			}
			settingsActivity.tvHomepage.setText("webpage");
		}
		// The editor is the one SettingsActivity shares with its other listeners, so apply() also
		// commits any puts those listeners left pending.
		editor.apply();
		dialog.dismiss();
	}
}
