/*
 * Previews a text size choice while the seek bar moves. Each step from 0 to 3 sets the percentage
 * label and the sample text's size. This listener saves nothing, and its touch callbacks are
 * empty.
 */
package com.jalvalix.browserandroid.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final TextView percentText;
	final TextView sizeText;
	final SettingsActivity activity;
	
	TextSizeSeekBarListener(SettingsActivity settingsActivity, TextView percentTextView, TextView sizeTextView) {
		super();
		activity = settingsActivity;
		percentText = percentTextView;
		sizeText = sizeTextView;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Worked case: progress 1 shows "75%" and sets the sample to 13sp, the same pair onCreate
		// uses for a stored 75. Progress above 3 changes nothing.
		switch (progress) {
			case 0: {
				percentText.setText("50%");
				sizeText.setTextSize(12.0F);
				break;
			}
			case 1: {
				percentText.setText("75%");
				sizeText.setTextSize(13.0F);
				break;
			}
			case 2: {
				percentText.setText("100%");
				sizeText.setTextSize(15.0F);
				break;
			}
			case 3: {
				percentText.setText("120%");
				sizeText.setTextSize(22.0F);
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
