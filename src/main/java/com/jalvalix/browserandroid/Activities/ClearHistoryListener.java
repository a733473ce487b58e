/*
 * Forwards each checked-state change of a compound button to SettingsActivity.saveClearHistory,
 * with the preferences editor given at construction.
 */
package com.jalvalix.browserandroid.Activities;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class ClearHistoryListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept for the listener's lifetime, so every toggle writes through this same editor.
     */
    private final SharedPreferences.Editor editor;

    ClearHistoryListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsActivity.saveClearHistory(this.editor, isChecked);
    }
}
