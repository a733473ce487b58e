package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class CopyLinkListener implements View.OnClickListener {


    private final MainActivity activity;
    private final String url;
    private final Dialog dialog;

    CopyLinkListener(MainActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("link", url);
        clip.setPrimaryClip(clipData);
        dialog.dismiss();
        Toast.makeText(activity, "The link has been copied to Clipboard", Toast.LENGTH_SHORT).show();
    }
}
