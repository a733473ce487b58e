package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.view.View;

final class DialogActionListener implements View.OnClickListener {


    private final Dialog dialog;

    DialogActionListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.cancelDialog(dialog);
    }
}
