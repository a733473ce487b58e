package net.jalvalix.smartbrowser.ui.activities;

import android.view.MotionEvent;
import android.view.View;

final class FrameTouchListener implements View.OnTouchListener {

    private final MainActivity activity;

    FrameTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.frameLayout.requestFocus();
        }
        return false;
    }
}
