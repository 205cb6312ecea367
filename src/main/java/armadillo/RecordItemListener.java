package armadillo;

import com.sytero.ali.Activity.RecardActivity;

/**
 * A tap on a row of RecardActivity copies that recharge card.
 */
public class RecordItemListener {
    public RecardActivity activity;

    public RecordItemListener(RecardActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        ItemListener.copy(activity, activity.records.get(position).getRecard());
    }
}
