package armadillo;

import com.sytero.ali.Activity.AdsActivity;

/**
 * Reply to deleting one ad entry, as AppsCheckDeleteCallback handles it.
 */
public class AdsDeleteCallback extends AppsCheckDeleteCallback {

    public AdsDeleteCallback(AdsActivity activity, int position) {
        super(activity.adapter, activity.refreshLayout, position);
    }
}
