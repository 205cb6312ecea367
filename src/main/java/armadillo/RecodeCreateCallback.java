package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.RecodeActivity;
import com.sytero.ali.Model.UserRecode;
import com.sytero.ali.R;

/**
 * After a batch of new codes is made, shows the reply and loads RecodeActivity's whole list again from
 * its first page, so the new ones appear.
 */
public class RecodeCreateCallback implements ResultCallback {
    public RecodeActivity activity;

    public RecodeCreateCallback(RecodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        UserRecode reply = (UserRecode) result;
        Toast.makeText(activity, reply.msg, Toast.LENGTH_LONG).show();
        if (reply.code == 200) {
            activity.recodes.clear();
            activity.page = 0;
            activity.type = RecodeActivity.Type.all;
            activity.loadRecodes();
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
