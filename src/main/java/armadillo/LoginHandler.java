package armadillo;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sytero.ali.Model.UserInfo;
import com.sytero.ali.RootActivity;

/**
 * The reply to a login: a good one keeps the token (session and "UserToken" preferences), closes
 * the login dialog, reloads the current page and checks notices and version; a refused one shows why.
 */
public class LoginHandler implements ResultCallback {

    public final RootActivity activity;
    public final AlertDialog dialog;

    public LoginHandler(RootActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        UserInfo ret = (UserInfo) result;
        if (ret.code != 200) {
            Toast.makeText(activity, ret.msg, Toast.LENGTH_SHORT).show();
            return;
        }
        UserStore.getInstance().token = ret.data.token;
        activity.getSharedPreferences("UserToken", Context.MODE_PRIVATE).edit().putString("token", ret.data.token).apply();
        dialog.dismiss();
        RootActivity.refreshCurrent(activity);
        RootActivity.checkNotice(activity);
        RootActivity.checkVersion(activity);
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
