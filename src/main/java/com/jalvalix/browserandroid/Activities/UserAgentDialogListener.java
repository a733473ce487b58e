/*
 * Shows the user-agent chooser each time its view is clicked, checking the radio button that
 * matches activity.userAgent. Cancel is wired to DismissUserAgentListener and Done to
 * UserAgentSaveListener, which gets the three buttons, the dialog and the shared editor to record
 * the choice.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import net.jalvalix.smartbrowser.R;

final class UserAgentDialogListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final SharedPreferences.Editor editor;

    UserAgentDialogListener(SettingsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_user_agent);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RadioButton defaultButton = (RadioButton) dialog.findViewById(R.id.rb_defualt);
        RadioButton desktopButton = (RadioButton) dialog.findViewById(R.id.rb_desktop);
        RadioButton mobileButton = (RadioButton) dialog.findViewById(R.id.rb_mobile);
        Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        // Only "desktop", "mobile" and "default" are matched; "default" is also the value
        // WebViewSettings falls back to when no "user_agent" preference exists, and any other
        // value leaves no button checked.
        if (activity.userAgent.equals("desktop")) {
            desktopButton.setChecked(true);
        }
        if (activity.userAgent.equals("mobile")) {
            mobileButton.setChecked(true);
        }
        if (activity.userAgent.equals("default")) {
            defaultButton.setChecked(true);
        }
        cancelButton.setOnClickListener(new DismissUserAgentListener(dialog));
        doneButton.setOnClickListener(new UserAgentSaveListener(activity, desktopButton, editor, mobileButton, defaultButton, dialog));
        dialog.show();
    }
}
