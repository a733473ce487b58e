/*
 * Click handler for the search-engine dialog's cancel button; it passes the dialog it was built
 * with to SettingsActivity.dismissSearchEngineDialog.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.view.View;

final class CloseSearchDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    CloseSearchDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.dismissSearchEngineDialog(this.dialog);
    }
}
