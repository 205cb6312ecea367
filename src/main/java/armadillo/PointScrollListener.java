package armadillo;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Activity.PointActivity;

/**
 * Loads the next page of PointActivity's list when a scroll down reaches the end of the list.
 */
public class PointScrollListener extends RecyclerView.OnScrollListener {
    public PointActivity activity;

    public PointScrollListener(PointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            activity.page++;
            activity.loadData();
        }
    }
}
