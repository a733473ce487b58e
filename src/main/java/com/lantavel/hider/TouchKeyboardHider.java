/*
 * Hides the soft keyboard when the user touches somewhere other than the focused text field. The
 * constructor walks the activity's content view once and gives the same touch handler to the
 * content root, to ScrollViews, AbsListViews and RecyclerViews, and to clickable TextViews that
 * are not EditTexts. Each handler calls hideKeyboardOnTouch and returns false, so the touch still
 * reaches the view's normal handling. Views added after construction get no handler, so it should
 * be built once the layout is in place.
 */
package com.lantavel.hider;

import android.app.Activity;
import android.graphics.Rect;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public final class TouchKeyboardHider {
    public TouchKeyboardHider(final Activity activity) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        attachTouchListeners(parent, activity);
        parent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyboardOnTouch(activity, event);
                return false;
            }
        });
    }

    /**
     * Recursion goes only into ViewGroups that are none of the three scrolling types, so views
     * inside a ScrollView or list get no handler of their own. setOnTouchListener replaces any
     * touch listener a view already had.
     */
    private  void attachTouchListeners(ViewGroup parent, final Activity activity) {
        if (parent != null) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                if (view instanceof ScrollView) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            hideKeyboardOnTouch(activity, event);
                            return false;
                        }
                    });
                } else if (view instanceof AbsListView) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            hideKeyboardOnTouch(activity, event);
                            return false;
                        }
                    });
                } else if (view instanceof RecyclerView) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            hideKeyboardOnTouch(activity, event);
                            return false;
                        }
                    });
                } else if (view instanceof ViewGroup) {
                    attachTouchListeners((ViewGroup) view, activity);
                }

                // Checked apart from the chain above, so a clickable TextView such as a Button
                // gets a handler too; EditTexts are left out so a field's own touches never run
                // this check.
                if (view.isClickable() && view instanceof TextView && !(view instanceof EditText)) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            hideKeyboardOnTouch(activity, event);
                            return false;
                        }
                    });
                }
            }
        }
    }

    public static boolean hideKeyboardOnTouch(Activity activity, MotionEvent event) {
        // Acts only on ACTION_DOWN, so one gesture triggers at most one check; moves and ups are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                boolean hide = true;
                // A touch inside the focused field keeps the keyboard. Example: field rect left 0,
                // top 100, right 1080, bottom 200; a down at raw (500, 150) keeps it, while one at
                // (500, 600) hides it.
                if (focus instanceof EditText) {
                    Rect rect = new Rect();
                    focus.getGlobalVisibleRect(rect);
                    // The field's visible rect is in window coordinates and the raw event point in
                    // screen ones, one frame for a full-screen activity wherever the field sits.
                    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        hide = false;
                    }
                }
                if (hide) {
                    IBinder binder = focus.getWindowToken();
                    // No window token means the view is not attached, so there is no window to
                    // hide input from.
                    if (binder != null) {
                        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED in
                        // place.
                        manager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        // Always false, so a caller can return it from onTouch without consuming the event.
        return false;
    }
}
