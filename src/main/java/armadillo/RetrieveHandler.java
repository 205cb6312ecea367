/*
 * Closes the loading dialog on either outcome, then toasts the server's message or the error's
 * message.
 */
package armadillo;

import android.app.Activity;
import android.widget.Toast;

import com.sytero.ali.Model.BaseResult;

/** The reply to a password retrieval: shows the server's answer. */
public class RetrieveHandler implements ResultCallback {

    public final Activity activity;

    public RetrieveHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        // Every reply code is shown the same way; only msg is read.
        Toast.makeText(activity, ((BaseResult) result).msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        // String.valueOf turns a null message into the text "null" instead of passing null to the
        // toast.
        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
