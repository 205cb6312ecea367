package armadillo;

import com.sytero.ali.Activity.NoticeActivity;

/**
 * Shows the additional action's body field while an action is chosen.
 */
public class NoticeAdditionalActionListener extends ShowLayoutListener {

    public NoticeAdditionalActionListener(NoticeActivity activity) {
        super(activity.additionalActionLayout);
    }
}
