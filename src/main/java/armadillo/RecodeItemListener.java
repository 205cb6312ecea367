package armadillo;

import com.sytero.ali.Activity.RecodeActivity;

/**
 * A tap on a row of RecodeActivity copies that code.
 */
public class RecodeItemListener {
    public RecodeActivity activity;

    public RecodeItemListener(RecodeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        ItemListener.copy(activity, activity.recodes.get(position).getCard());
    }
}
