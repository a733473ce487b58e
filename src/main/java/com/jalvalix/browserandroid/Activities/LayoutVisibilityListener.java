/*
 * Shows the given layout when the check box is checked and hides it with View.GONE otherwise,
 * through SettingsActivity.setLayoutVisible.
 */
package com.jalvalix.browserandroid.Activities;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

final class LayoutVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	private final LinearLayout layout;
	
	LayoutVisibilityListener(final LinearLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SettingsActivity.setLayoutVisible(layout, isChecked);
	}
}
