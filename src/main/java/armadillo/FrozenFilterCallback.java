package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.RecodeActivity;
import com.sytero.ali.Model.UserRecode;
import com.sytero.ali.R;

/**
 * Shows the reply of a search or filter of RecodeActivity as its list: the first page of the query.
 */
public class FrozenFilterCallback implements ResultCallback {
    public RecodeActivity activity;

    public FrozenFilterCallback(RecodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        UserRecode reply = (UserRecode) result;
        if (reply.code == 200) {
            activity.recodes.clear();
            activity.recodes.addAll(reply.data);
            activity.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, reply.msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(activity, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
