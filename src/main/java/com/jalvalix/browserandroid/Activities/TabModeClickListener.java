package com.jalvalix.browserandroid.Activities;

import android.view.View;

import com.jalvalix.browserandroid.Utils.ApplicationTabManager;

/**
 * Normal and Private mode buttons: set whether new tabs open private.
 */
final class TabModeClickListener implements View.OnClickListener {
    private final boolean incognito;

    TabModeClickListener(boolean incognito) {
        this.incognito = incognito;
    }

    @Override
    public final void onClick(View view) {
        ApplicationTabManager.incognitoMode = incognito;
    }
}
