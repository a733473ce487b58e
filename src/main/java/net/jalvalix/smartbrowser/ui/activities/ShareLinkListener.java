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
        MainActivity a = activity;
        Dialog mDialog = dialog;
        String mUrl = url;
        mDialog.dismiss();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Link");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mUrl);
        a.startActivity(Intent.createChooser(shareIntent, a.getResources().getString(R.string.share)));
    }
}
