/*
 * Binds each UserRecode code of RecodeActivity's list to an item_card row: the code on top, and
 * below it a cards_recode_row line with total minutes, use count, mark, frozen state and use. A
 * tap goes to the listener with the row's adapter position.
 */
package armadillo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Model.UserRecode;
import com.sytero.ali.R;

import java.util.List;

/**
 * The rows of RecodeActivity: each code with its fields; a tap goes to the item listener.
 */
public class RecodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Shared with RecodeActivity, which clears and pages it; the adapter keeps the reference it
     * was given.
     */
    public List<UserRecode.data> items;
    /**
     * Set after construction; it must be set before the first tap.
     */
    public RecodeItemListener listener;

    public RecodeAdapter(Context context, List<UserRecode.data> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A frozen value of 0 shows cards_normal, and any other value shows cards_frozen; a null
        // mac shows cards_unused, otherwise cards_used with the mac and one argument that joins
        // the use time and expire time with a space.
        UserRecode.data model = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.card)).setText(model.getCard());
        ((TextView) holder.itemView.findViewById(R.id.info)).setText(context.getString(R.string.cards_recode_row, model.getAll_minutes(), model.getUse_count(), model.getMark(),
                context.getString(model.getFrozen() == 0 ? R.string.cards_normal : R.string.cards_frozen),
                model.getMac() == null ? context.getString(R.string.cards_unused) : context.getString(R.string.cards_used, model.getMac(), model.getUse_time() + " " + model.getExpire_time())));
        // The position is read at tap time, so it matches the row as it currently stands in items.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
