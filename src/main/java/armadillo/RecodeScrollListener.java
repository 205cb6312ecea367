package armadillo;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Activity.RecodeActivity;

/**
 * Loads the next page of RecodeActivity's list when a scroll down reaches the end of the list.
 */
public class RecodeScrollListener extends RecyclerView.OnScrollListener {
    public RecodeActivity activity;

    public RecodeScrollListener(RecodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            activity.page++;
            activity.loadRecodes();
        }
    }
}
