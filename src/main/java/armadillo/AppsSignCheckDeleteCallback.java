package armadillo;

import com.sytero.ali.Activity.AppsSignCheckActivity;

/**
 * Reply to deleting one signature-check entry, as AppsCheckDeleteCallback handles it.
 */
public class AppsSignCheckDeleteCallback extends AppsCheckDeleteCallback {

    public AppsSignCheckDeleteCallback(AppsSignCheckActivity activity, int position) {
        super(activity.adapter, activity.refreshLayout, position);
    }
}
