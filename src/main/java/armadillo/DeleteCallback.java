package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.RecardActivity;
import com.sytero.ali.Model.BaseResult;
import com.sytero.ali.R;

/**
 * After the listed recharge cards are deleted, shows the reply and empties RecardActivity's list.
 */
public class DeleteCallback implements ResultCallback {
    public RecardActivity activity;

    public DeleteCallback(RecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        BaseResult reply = (BaseResult) result;
        Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_LONG).show();
        if (reply.getCode() == 200) {
            activity.records.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(activity, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
