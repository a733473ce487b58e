/*
 * Closes the given dialog on click by passing it to BookmarkActivity.dismissDialog; this listener
 * writes nothing to the database.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogCancelListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BookmarkActivity.dismissDialog(dialog);
    }
}
