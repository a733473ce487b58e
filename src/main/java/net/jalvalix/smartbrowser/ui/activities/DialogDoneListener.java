package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.view.View;

final class DialogDoneListener implements View.OnClickListener {


    private final Dialog dialog;

    DialogDoneListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.closeDialog(dialog);
    }
}
