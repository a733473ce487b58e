/*
 * Saves the JavaScript check box on each change by calling SettingsActivity.saveJavascriptEnabled,
 * which writes "enable_javascript" and applies the shared editor.
 */
package com.jalvalix.browserandroid.Activities;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class JavascriptListener implements CompoundButton.OnCheckedChangeListener {
	private final SharedPreferences.Editor editor;
	
	JavascriptListener(SharedPreferences.Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SettingsActivity.saveJavascriptEnabled(editor, isChecked);
	}
}
