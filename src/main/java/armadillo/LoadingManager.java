package armadillo;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a request runs.
 */
public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    public ProgressDialog dialog;

    public static LoadingManager instance() {
        return INSTANCE;
    }

    public void show(Context context) {
        dismiss();
        dialog = ProgressDialog.show(context, null, "Loading...", true, false);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
