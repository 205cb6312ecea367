package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.RecardActivity;
import com.sytero.ali.Model.UserRecard;
import com.sytero.ali.R;

/**
 * Shows the reply of a search or filter of RecardActivity as its list: the first page of the query.
 */
public class SearchByCardCallback implements ResultCallback {
    public RecardActivity activity;

    public SearchByCardCallback(RecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.getInstance().dismiss();
        UserRecard reply = (UserRecard) result;
        if (reply.code == 200) {
            activity.records.clear();
            activity.records.addAll(reply.data);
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
