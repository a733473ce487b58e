/*
 * Closes the given dialog when the button it is attached to is clicked, by calling
 * BookmarkAdapter.dismissDialog. The edit dialog's Cancel button uses it, so it only dismisses and
 * writes nothing.
 */
package com.jalvalix.browserandroid.adapter;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BookmarkAdapter.dismissDialog(dialog);
    }
}
