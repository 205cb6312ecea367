/*
 * Binds each UserRecard recharge card of RecardActivity's list to an item_card row: the card on
 * top, and below it a cards_recard_row line with total minutes, mark and use. A tap goes to
 * itemListener with the row's adapter position.
 */
package armadillo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Model.UserRecard;
import com.sytero.ali.R;

import java.util.List;

/**
 * The rows of RecardActivity: each recharge card with its fields; a tap goes to the item listener.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Shared with RecardActivity, which fills and pages it; the adapter keeps the reference it was
     * given.
     */
    public List<UserRecard.data> records;
    /**
     * Set after construction; it must be set before the first tap.
     */
    public RecordItemListener itemListener;

    public RecordAdapter(Context context, List<UserRecard.data> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Here frozen marks use: 0 shows cards_unused, and any other value shows cards_used with
        // the username and an empty second argument.
        UserRecard.data model = records.get(position);
        ((TextView) holder.itemView.findViewById(R.id.card)).setText(model.getRecard());
        ((TextView) holder.itemView.findViewById(R.id.info)).setText(context.getString(R.string.cards_recard_row, model.getAll_minutes(), model.getMark(),
                model.getFrozen() == 0 ? context.getString(R.string.cards_unused) : context.getString(R.string.cards_used, model.getUsername(), "")));
        // The position is read at tap time, so it matches the row as it currently stands in
        // records.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
