package net.jalvalix.smartbrowser.ui.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.jalvalix.smartbrowser.R;

/**
 * Update UI when touching to url bar
 *
 */
final class UrlBarTouchListener implements View.OnTouchListener {

    private final MainActivity activity;

    UrlBarTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            activity.optionsMenu.setGroupVisible(R.id.toolbar_menu, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

            if (activity.etUrl.getText().length() != 0) {
                activity.btnClearText.setVisibility(View.VISIBLE);
                activity.btnSecure.setVisibility(View.GONE);
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.90f);
            }
            activity.etUrl.setLayoutParams(params);
        }
        return false;
    }
}
