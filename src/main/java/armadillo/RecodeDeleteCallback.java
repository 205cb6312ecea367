package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.RecodeActivity;
import com.sytero.ali.Model.BaseResult;
import com.sytero.ali.R;

/**
 * After the listed codes are deleted, shows the reply and empties RecodeActivity's list.
 */
public class RecodeDeleteCallback implements ResultCallback {
    public RecodeActivity activity;

    public RecodeDeleteCallback(RecodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        BaseResult reply = (BaseResult) result;
        Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_LONG).show();
        if (reply.getCode() == 200) {
            activity.recodes.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(activity, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
