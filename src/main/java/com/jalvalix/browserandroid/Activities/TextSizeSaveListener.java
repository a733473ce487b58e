package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

/**
 * Saves the text-size choice when Done is pressed: the seek bar position picks a zoom percentage
 * stored under "font_size" and the label shown on the settings screen, then the dialog is closed.
 */
final class TextSizeSaveListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final SeekBar seekBar;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    TextSizeSaveListener(SettingsActivity activity, SeekBar seekBar, SharedPreferences.Editor editor, Dialog dialog) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // For example, position 1 stores 75 and shows "13"; a position outside 0 to 3 writes
        // nothing.
        switch (seekBar.getProgress()) {
            case 0:
                {
                    editor.putInt("font_size", 50);
                    activity.tvValueTextSize.setText("12");
                    break;
                }
            case 1:
                {
                    editor.putInt("font_size", 75);
                    activity.tvValueTextSize.setText("13");
                    break;
                }
            case 2:
                {
                    editor.putInt("font_size", 100);
                    activity.tvValueTextSize.setText("15");
                    break;
                }
            case 3:
                {
                    editor.putInt("font_size", 120);
                    activity.tvValueTextSize.setText("22");
                    break;
                }
            default:
                break;
        }
        editor.apply();
        // Reads fontSize back from activity.prefs after apply so the activity's copy follows the
        // stored value; if no value has ever been stored it becomes 100.
        activity.fontSize = activity.prefs.getInt("font_size", 100);
        dialog.dismiss();
    }
}
