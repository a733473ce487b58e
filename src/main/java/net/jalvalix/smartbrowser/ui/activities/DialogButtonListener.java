package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.view.View;

final class DialogButtonListener implements View.OnClickListener {


    private final Dialog dialog;

    DialogButtonListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.closeDialog(dialog);
    }
}
