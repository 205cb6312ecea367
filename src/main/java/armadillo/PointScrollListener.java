package armadillo;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Activity.PointActivity;

/**
 * Loads the next page of PointActivity's list when the list comes to rest at its end.
 */
public class PointScrollListener extends RecyclerView.OnScrollListener {
    public PointActivity activity;

    public PointScrollListener(PointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            activity.page++;
            activity.loadData();
        }
    }
}
