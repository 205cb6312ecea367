package armadillo;

import com.sytero.ali.Activity.AppsSignCheckActivity;

/**
 * Hides and shows the add button of the signature-check list, as AppsCheckScrollListener does.
 */
public class AppsSignCheckScrollListener extends AppsCheckScrollListener {

    public AppsSignCheckScrollListener(AppsSignCheckActivity activity) {
        super(activity.fab);
    }
}
