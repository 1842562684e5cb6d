/*
 * Small replacement for the prompt dialog library: a loading dialog on Android's own Dialog.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private Dialog dialog;

    /** Only keeps the activity, which may be null; nothing is shown yet. */
    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows a dialog with the text on the activity; does nothing without an activity. */
    public void showLoading(String text) {
        if (activity == null) {
            return;
        }
        dismiss();
        TextView message = new TextView(activity);
        message.setText(text);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        Dialog shown = new Dialog(activity);
        shown.setContentView(message);
        dialog = shown;
        shown.show();
    }

    /** Closes the dialog if one is shown. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
