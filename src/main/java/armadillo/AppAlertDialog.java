package armadillo;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog builder: AppCompat's AlertDialog builder, with a layout given by id.
 */
public class AppAlertDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setLayout(int layoutId) {
            setView(layoutId);
            return this;
        }
    }
}
