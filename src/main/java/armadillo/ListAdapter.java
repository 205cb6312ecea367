package armadillo;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items can be moved by an event handler.
 */
public abstract class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface EventHandler {
        void move(ListAdapter listAdapter, ListEvent listEvent);
    }
}
