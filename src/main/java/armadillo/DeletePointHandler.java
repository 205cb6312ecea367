package armadillo;

import com.sytero.ali.Activity.PointActivity;

/**
 * After the listed point cards are deleted, shows the reply and empties PointActivity's list.
 */
public class DeletePointHandler extends DeleteCallback {

    public DeletePointHandler(PointActivity activity) {
        super(activity, activity.models, activity.adapter);
    }
}
