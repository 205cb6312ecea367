package armadillo;

import android.content.Context;

import com.sytero.ali.Model.AppsSignCheckInfo;

import java.util.List;

/**
 * Rows of an app's signature-check entries, as AppsCheckAdapter shows them.
 */
public class AppsSignCheckAdapter extends AppsCheckAdapter {

    public AppsSignCheckAdapter(Context context, List<AppsSignCheckInfo.data> dataList) {
        super(context, dataList);
    }
}
