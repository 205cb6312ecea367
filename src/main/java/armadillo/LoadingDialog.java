/*
 * Keeps at most one loading dialog on screen, through a single shared instance.
 */
package armadillo;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a request runs.
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    public ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        // Closes any dialog still open first, so a second show does not leave the first one
        // behind.
        dismiss();
        // Indeterminate and not cancelable, so only dismiss closes it.
        dialog = ProgressDialog.show(context, null, "Loading...", true, false);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so dismiss can be called any number of
        // times.
        dialog = null;
    }
}
