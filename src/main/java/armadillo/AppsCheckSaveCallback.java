package armadillo;

import android.content.Context;
import android.widget.Toast;

import com.sytero.ali.Activity.AppsCheckActivity;
import com.sytero.ali.Model.BaseResult;

/**
 * Reply to saving a check list: after a good save the list is loaded again, so new rows get
 * their ids.
 */
public class AppsCheckSaveCallback implements ResultCallback {

    public final Context context;
    public final Runnable reload;

    public AppsCheckSaveCallback(AppsCheckActivity activity) {
        this(activity, activity::loadData);
    }

    public AppsCheckSaveCallback(Context context, Runnable reload) {
        this.context = context;
        this.reload = reload;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        BaseResult info = (BaseResult) result;
        if (info.getCode() == 200) {
            reload.run();
        }
        Toast.makeText(context, info.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
