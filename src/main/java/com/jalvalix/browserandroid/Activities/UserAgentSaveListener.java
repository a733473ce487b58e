/*
 * Saves the user agent chosen in the dialog as "desktop", "mobile" or "default" under
 * "user_agent". It then reloads the key into SettingsActivity.userAgent, shows it on tvUserAgent
 * and closes the dialog. SettingsActivity returns this key to its caller on exit.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

final class UserAgentSaveListener implements View.OnClickListener {
	private final SettingsActivity settingsActivity;
	private final RadioButton desktopButton;
	private final SharedPreferences.Editor editor;
	private final RadioButton mobileButton;
	private final RadioButton defaultButton;
	private final Dialog dialog;
	
	UserAgentSaveListener(final SettingsActivity settingsActivity, final RadioButton desktopButton, 
			final SharedPreferences.Editor editor, RadioButton mobileButton, RadioButton defaultButton, 
			Dialog dialog) {
		super();
		this.settingsActivity = settingsActivity;
		this.desktopButton = desktopButton;
		this.editor = editor;
		this.mobileButton = mobileButton;
		this.defaultButton = defaultButton;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {

		// Later checks overwrite earlier ones. If no button is checked, the stored value stays as
		// it was.
		if (desktopButton.isChecked())
			editor.putString("user_agent", "desktop");
		if (mobileButton.isChecked())
			editor.putString("user_agent", "mobile");
		if (defaultButton.isChecked())
			editor.putString("user_agent", "default");

		editor.apply();
		// apply() updates the in-memory preferences right away, so this read sees the new choice;
		// "default" is used only when the key is absent.
		settingsActivity.userAgent = settingsActivity.prefs.getString("user_agent", "default");
		settingsActivity.tvUserAgent.setText(settingsActivity.userAgent);
		dialog.dismiss();
	}
}
