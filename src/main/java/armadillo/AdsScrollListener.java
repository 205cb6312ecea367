package armadillo;

import com.sytero.ali.Activity.AdsActivity;

/**
 * Hides and shows the add button of the ad list, as AppsCheckScrollListener does.
 */
public class AdsScrollListener extends AppsCheckScrollListener {

    public AdsScrollListener(AdsActivity activity) {
        super(activity.fab);
    }
}
