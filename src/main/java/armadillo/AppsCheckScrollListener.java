package armadillo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.Activity.AppsCheckActivity;

/**
 * Hides the add button while the list scrolls down and shows it again when it scrolls up.
 */
public class AppsCheckScrollListener extends RecyclerView.OnScrollListener {

    public final FloatingActionButton fab;

    public AppsCheckScrollListener(AppsCheckActivity activity) {
        this(activity.fab);
    }

    public AppsCheckScrollListener(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            fab.hide();
        } else if (dy < 0) {
            fab.show();
        }
    }
}
