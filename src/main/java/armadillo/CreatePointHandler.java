package armadillo;

import android.widget.Toast;

import com.sytero.ali.Activity.PointActivity;
import com.sytero.ali.Model.UserPoint;
import com.sytero.ali.R;

/**
 * After a batch of new point cards is made, shows the reply and loads PointActivity's whole list again from
 * its first page, so the new ones appear.
 */
public class CreatePointHandler implements ResultCallback {
    public PointActivity activity;

    public CreatePointHandler(PointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        UserPoint reply = (UserPoint) result;
        Toast.makeText(activity, reply.msg, Toast.LENGTH_LONG).show();
        if (reply.code == 200) {
            activity.models.clear();
            activity.page = 0;
            activity.type = PointActivity.Type.all;
            activity.loadData();
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
