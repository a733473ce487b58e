/*
 * Opens a folder-name dialog over the bookmark screen when it is clicked, then wires the dialog's
 * two buttons: cancel closes it through DialogCancelListener, and save passes the text field and
 * dialog to FolderSaveListener.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.jalvalix.smartbrowser.R;

final class AddFolderClickListener implements View.OnClickListener {
    private final BookmarkActivity activity;

    AddFolderClickListener(final BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_add_folder);
        // Swaps the dialog window's default background for a transparent one, so only the layout's
        // own views are drawn.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.show();

        final EditText folderNameField;
        final Button save;
        final Button cancel;

        folderNameField = (EditText) dialog.findViewById(R.id.et_folder_name);
        save = (Button) dialog.findViewById(R.id.btn_done);
        cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        cancel.setOnClickListener(new DialogCancelListener(dialog));

        // The save listener gets the activity so it can insert the folder and refresh the bookmark
        // adapter's groups.
        save.setOnClickListener(new FolderSaveListener(activity, folderNameField, dialog));
    }

}
