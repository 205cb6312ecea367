package armadillo;

import com.sytero.ali.Activity.AdsActivity;

/**
 * Reply to saving the ad settings: the screen returns its "SoftInfo" as every settings screen does.
 */
public class AdsSaveCallback extends SaveSoftCallback {

    public AdsSaveCallback(AdsActivity activity) {
        super(activity, activity.softInfo);
    }
}
