/*
 * Closes the homepage dialog on click through SettingsActivity.dismissHomepageDialog, without
 * writing anything to the preferences editor.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.view.View;

final class DismissHomepageListener implements View.OnClickListener {
	private final Dialog dialog;
	
	DismissHomepageListener(final Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SettingsActivity.dismissHomepageDialog(dialog);
	}
}
