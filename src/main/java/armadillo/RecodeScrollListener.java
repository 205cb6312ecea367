package armadillo;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Activity.RecodeActivity;

/**
 * Loads the next page of RecodeActivity's list when the list comes to rest at its end.
 */
public class RecodeScrollListener extends RecyclerView.OnScrollListener {
    public RecodeActivity activity;

    public RecodeScrollListener(RecodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            activity.page++;
            activity.loadRecodes();
        }
    }
}
