package armadillo;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sytero.ali.Activity.SoftInfoActivity;
import com.sytero.ali.Model.BaseResult;
import com.sytero.ali.Model.UserSoft;

/**
 * The reply to a save of an app's settings: on success the screen's result becomes 200 with the
 * saved "SoftInfo"; a refusal shows the server's message.
 */
public class SoftSaveCallback implements ResultCallback {

    public final Activity activity;
    public final UserSoft.data softInfo;

    public SoftSaveCallback(SoftInfoActivity activity) {
        this(activity, activity.softInfo);
    }

    public SoftSaveCallback(Activity activity, UserSoft.data softInfo) {
        this.activity = activity;
        this.softInfo = softInfo;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingManager.instance().dismiss();
        BaseResult reply = (BaseResult) result;
        if (reply.getCode() == 200) {
            activity.setResult(200, new Intent().putExtra("SoftInfo", softInfo));
            Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingManager.instance().dismiss();
    }
}
