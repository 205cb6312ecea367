package armadillo;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Activity.RecardActivity;

/**
 * Loads the next page of RecardActivity's list when the list comes to rest at its end.
 */
public class RecordScrollListener extends RecyclerView.OnScrollListener {
    public RecardActivity activity;

    public RecordScrollListener(RecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            activity.offset++;
            activity.loadRecords();
        }
    }
}
