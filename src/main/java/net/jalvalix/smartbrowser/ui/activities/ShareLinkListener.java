package net.jalvalix.smartbrowser.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import net.jalvalix.smartbrowser.R;

final class ShareLinkListener implements View.OnClickListener {


    private final MainActivity activity;
    private final Dialog dialog;
    private final String url;

    ShareLinkListener(MainActivity activity, Dialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Link");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share)));
    }
}
