package armadillo;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Activity.RecardActivity;

/**
 * Loads the next page of RecardActivity's list when a scroll down reaches the end of the list.
 */
public class RecordScrollListener extends RecyclerView.OnScrollListener {
    public RecardActivity activity;

    public RecordScrollListener(RecardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            activity.page++;
            activity.loadRecords();
        }
    }
}
