/*
 * Saves the block-images check box on each change by calling SettingsActivity.saveBlockImages,
 * which writes the flag under "block_images" and applies the shared editor.
 */
package com.jalvalix.browserandroid.Activities;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class BlockImagesListener implements CompoundButton.OnCheckedChangeListener {
	private final SharedPreferences.Editor editor;
	
	BlockImagesListener(final SharedPreferences.Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SettingsActivity.saveBlockImages(editor, isChecked);
	}
}
