package net.jalvalix.smartbrowser.ui.activities;

import android.view.View;

/**
 * If Click on clear text button -> remove text from url bar
 *
 */

final class ClearTextListener implements View.OnClickListener {

    private final MainActivity activity;

    ClearTextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.etUrl.getText().clear();
        activity.btnClearText.setVisibility(View.GONE);
    }
}
