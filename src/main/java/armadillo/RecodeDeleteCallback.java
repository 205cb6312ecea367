package armadillo;

import com.sytero.ali.Activity.RecodeActivity;

/**
 * After the listed codes are deleted, shows the reply and empties RecodeActivity's list.
 */
public class RecodeDeleteCallback extends DeleteCallback {

    public RecodeDeleteCallback(RecodeActivity activity) {
        super(activity, activity.recodes, activity.adapter);
    }
}
