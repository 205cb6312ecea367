package armadillo;

import com.sytero.ali.Activity.NoticeActivity;

/**
 * Shows the confirm action's body field while an action is chosen.
 */
public class NoticeConfirmActionListener extends ShowLayoutListener {

    public NoticeConfirmActionListener(NoticeActivity activity) {
        super(activity.confirmActionLayout);
    }
}
