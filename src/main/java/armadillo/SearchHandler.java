package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.PointActivity;
import com.sytero.ali.Model.UserPoint;
import com.sytero.ali.R;

/**
 * Shows the reply of a search or filter of PointActivity as its list: the first page of the query.
 */
public class SearchHandler implements ResultCallback {
    public PointActivity activity;

    public SearchHandler(PointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        UserPoint reply = (UserPoint) result;
        if (reply.code == 200) {
            activity.models.clear();
            activity.models.addAll(reply.data);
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
