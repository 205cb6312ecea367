package armadillo;

import com.sytero.ali.Activity.AppsSignCheckActivity;

/**
 * Reply to saving the signature-check list, as AppsCheckSaveCallback handles it.
 */
public class AppsSignCheckSaveCallback extends AppsCheckSaveCallback {

    public AppsSignCheckSaveCallback(AppsSignCheckActivity activity) {
        super(activity, activity::loadData);
    }
}
