package armadillo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sytero.ali.Model.VerInfo;
import com.sytero.ali.R;

/**
 * The version check's reply: the server sends a version only when it is newer than the app's;
 * offers it (name, what it brings, where to get it). Mode 1 is a forced update: no way to put it off.
 */
public class VersionTask implements ResultCallback {

    public final Activity activity;

    public VersionTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        VerInfo info = (VerInfo) result;
        if (info.code != 200 || info.data == null) {
            return;
        }
        VerInfo.data ver = info.data;
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.new_version, ver.version_name));
        builder.setMessage(ver.version_msg);
        builder.setPositiveButton(R.string.update, (d, w) ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ver.version_address))));
        if (ver.version_mode == 1) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton(R.string.dialog_cancel, null);
        }
        builder.show();
    }

    @Override
    public void onError(Throwable e) {
    }
}
