/*
 * Click handler for the text-size dialog's cancel button that hands the dialog it was built with
 * to SettingsActivity.dismissTextSizeDialog.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.dismissTextSizeDialog(this.dialog);
    }
}
