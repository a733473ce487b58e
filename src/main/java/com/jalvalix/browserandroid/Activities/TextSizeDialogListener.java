/*
 * Opens the text-size dialog: a four-step seek bar, a percentage label and a preview text that
 * start from the activity's fontSize. Dragging is handled by TextSizeSeekBarListener, which gets
 * the label and preview; Done goes to TextSizeSaveListener, which maps the final position back to
 * a percentage and saves it, so both switches must keep the same position order.
 */
package com.jalvalix.browserandroid.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import net.jalvalix.smartbrowser.R;

final class TextSizeDialogListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final SharedPreferences.Editor editor;

    TextSizeDialogListener(SettingsActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }


    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_text_size);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar_fontSize);
        TextView percentageText = (TextView) dialog.findViewById(R.id.tv_fontSize_percentage);
        TextView previewText = (TextView) dialog.findViewById(R.id.tv_lorem);
        Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        // Seek bar positions 0..3 stand for 50%, 75%, 100% and 120%
        switch (activity.fontSize) {
            case 50:
                seekBar.setProgress(0);
                percentageText.setText("50%");
                // Preview sizes 12, 13, 15 and 22 are the same numbers TextSizeSaveListener writes
                // to tvValueTextSize for each position.
                previewText.setTextSize(12.0F);
                break;
            case 75:
                seekBar.setProgress(1);
                percentageText.setText("75%");
                previewText.setTextSize(13.0F);
                break;
            case 100:
                seekBar.setProgress(2);
                percentageText.setText("100%");
                previewText.setTextSize(15.0F);
                break;
            case 120:
                seekBar.setProgress(3);
                percentageText.setText("120%");
                previewText.setTextSize(22.0F);
                break;
            // Any fontSize other than the four steps puts the thumb at the 100% position but
            // leaves the label and preview as the layout set them.
            default:
                seekBar.setProgress(2);
                break;
        }
        // A maximum of 3 gives exactly the four positions 0 to 3 that both switches expect.
        seekBar.setMax(3);
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(activity, percentageText, previewText));
        cancelButton.setOnClickListener(new CloseDialogListener(dialog));
        doneButton.setOnClickListener(new TextSizeSaveListener(activity, seekBar, editor, dialog));
        dialog.show();
    }
}
