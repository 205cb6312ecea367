package armadillo;

import com.sytero.ali.Activity.SingleActivity;

/**
 * Shows the custom dialog body field while a dialog style other than the first is chosen.
 */
public class DialogStyleListener extends ShowLayoutListener {

    public DialogStyleListener(SingleActivity activity) {
        super(activity.diyViewLayout);
    }
}
