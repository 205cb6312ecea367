package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.PointActivity;
import com.sytero.ali.Model.BaseResult;
import com.sytero.ali.R;

/**
 * After the listed point cards are deleted, shows the reply and empties PointActivity's list.
 */
public class DeletePointHandler implements ResultCallback {
    public PointActivity activity;

    public DeletePointHandler(PointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        BaseResult reply = (BaseResult) result;
        Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_LONG).show();
        if (reply.getCode() == 200) {
            activity.models.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(activity, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
