package armadillo;

import android.app.Activity;
import android.content.Intent;

import com.sytero.ali.Model.UserSoft;

/**
 * A tap in the app list: hands the chosen app back to the caller as "SoftInfo" with result 200.
 */
public class SoftItemClickListener {

    public final Activity activity;

    public SoftItemClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(UserSoft.data soft) {
        activity.setResult(200, new Intent().putExtra("SoftInfo", soft));
        activity.finish();
    }
}
