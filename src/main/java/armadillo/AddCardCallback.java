package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.RecardActivity;
import com.sytero.ali.Model.UserRecard;
import com.sytero.ali.R;

/**
 * After a batch of new recharge cards is made, shows the reply and loads RecardActivity's whole list again from
 * its first page, so the new ones appear.
 */
public class AddCardCallback implements ResultCallback {
    public RecardActivity activity;

    public AddCardCallback(RecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        UserRecard reply = (UserRecard) result;
        Toast.makeText(activity, reply.msg, Toast.LENGTH_LONG).show();
        if (reply.code == 200) {
            activity.records.clear();
            activity.page = 0;
            activity.type = RecardActivity.Type.all;
            activity.loadRecords();
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
