/*
 * Keeps the full store list in all and a separately copied list in items, which is what the grid
 * shows. removeItem and insertItem change only items, so all still holds everything setItems
 * loaded.
 */
package armadillo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Model.XStoreInfo;
import com.sytero.ali.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's grid: each item's name, version, size and downloads, and its description. Holds
 * every item loaded (all) and those the last search left (items).
 */
public class GridAdapter extends ListAdapter {

    public final List<XStoreInfo.data> all = new ArrayList<>();
    public List<XStoreInfo.data> items = new ArrayList<>();
    /** The row a moved item goes back to. */
    public int position;

    public void setItems(List<XStoreInfo.data> list) {
        all.clear();
        all.addAll(list);
        // A fresh copy, so removing from items leaves all unchanged. With three items loaded and
        // one removed, items has two and all still has three.
        items = new ArrayList<>(all);
        notifyDataSetChanged();
    }

    public int getPosition() {
        return position;
    }

    public void removeItem(ItemEvent event) {
        // Removes only the first item equal to event.item; an item that isn't present changes
        // nothing.
        items.remove(event.item);
        notifyDataSetChanged();
    }

    public void insertItem(ItemEvent event, int position) {
        // Shifts later items down; a position greater than items.size() throws
        // IndexOutOfBoundsException.
        items.add(position, event.item);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
        // An empty anonymous holder is enough, because binding looks up the views by id each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XStoreInfo.data item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.store_name)).setText(item.getApp_name());
        ((TextView) holder.itemView.findViewById(R.id.store_info)).setText(holder.itemView.getContext()
                .getString(R.string.store_info, item.getVer_name(), item.getApp_size(), item.getDow_count()));
        ((TextView) holder.itemView.findViewById(R.id.store_desc)).setText(item.getApp_desc());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
