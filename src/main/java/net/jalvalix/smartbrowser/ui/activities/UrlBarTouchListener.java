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
        MainActivity a = activity;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            a.optionsMenu.setGroupVisible(R.id.toolbar_menu, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

            if (a.etUrl.getText().length() != 0) {
                a.btnClearText.setVisibility(View.VISIBLE);
                a.btnSecure.setVisibility(View.GONE);
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.90f);
            }
            a.etUrl.setLayoutParams(params);
        }
        return false;
    }
}
