/*
 * Binds each UserPoint card of PointActivity's list to an item_card row: the card number on top,
 * and below it a cards_point_row line with points, mark, frozen state and use. A tap goes to
 * itemListener with the row's adapter position.
 */
package armadillo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Model.UserPoint;
import com.sytero.ali.R;

import java.util.List;

/**
 * The rows of PointActivity: each point card with its fields; a tap goes to the item listener.
 */
public class PointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Shared with PointActivity, whose search and paging change it; the adapter keeps the
     * reference it was given.
     */
    public List<UserPoint.data> models;
    /**
     * Set after construction; it must be set before the first tap.
     */
    public ItemListener itemListener;

    public PointAdapter(Context context, List<UserPoint.data> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A frozen value of 0 shows cards_normal, and any other value shows cards_frozen; a null
        // mac shows cards_unused, otherwise cards_used with the mac and the use time.
        UserPoint.data model = models.get(position);
        ((TextView) holder.itemView.findViewById(R.id.card)).setText(model.getCard());
        ((TextView) holder.itemView.findViewById(R.id.info)).setText(context.getString(R.string.cards_point_row, model.getPoint(), model.getMark(),
                context.getString(model.getFrozen() == 0 ? R.string.cards_normal : R.string.cards_frozen),
                model.getMac() == null ? context.getString(R.string.cards_unused) : context.getString(R.string.cards_used, model.getMac(), model.getUse_time())));
        // The position is read at tap time, not captured at bind time, so it follows the row if
        // the list changes.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
