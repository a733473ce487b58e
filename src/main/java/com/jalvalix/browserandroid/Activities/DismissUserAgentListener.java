/*
 * Closes the user agent dialog on click through SettingsActivity.dismissUserAgentDialog, without
 * writing anything to the preferences editor.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.view.View;

final class DismissUserAgentListener implements View.OnClickListener {
	private final Dialog dialog;
	
	DismissUserAgentListener(final Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SettingsActivity.dismissUserAgentDialog(dialog);
	}
}
