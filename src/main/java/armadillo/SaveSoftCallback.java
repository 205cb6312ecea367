/*
 * Closes the loading dialog on every reply. On code 200 it sets the activity's result to 200, with
 * the saved info under "SoftInfo", and shows a success toast; on any other code it shows the
 * server's message.
 */
package armadillo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sytero.ali.Model.BaseResult;
import com.sytero.ali.Model.UserSoft;

/**
 * Reply to a settings screen's save: after a good save the screen's result is 200 with the saved
 * "SoftInfo", as SoftInfoActivity expects.
 */
public class SaveSoftCallback implements ResultCallback {

    public final Activity activity;
    /**
     * What goes back to the caller is this object as given at construction, not anything read from
     * the reply.
     */
    public final UserSoft.data softInfo;

    public SaveSoftCallback(Activity activity, UserSoft.data softInfo) {
        this.activity = activity;
        this.softInfo = softInfo;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        BaseResult info = (BaseResult) result;
        if (info.getCode() == 200) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SoftInfo", softInfo);
            // Only sets the result; the activity is not finished here.
            activity.setResult(200, new Intent().putExtras(bundle));
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, info.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed call only closes the dialog: no result is set and nothing is shown.
        LoadingDialog.getInstance().dismiss();
    }
}
