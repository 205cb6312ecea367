/*
 * Turns a list of apps into RecyclerView rows built from the platform's two-line list layout, with
 * the app's name on the first line and its package name on the second. Each bound row's click goes
 * to onItemClickListener, so the caller must set that field before any row can be tapped.
 */
package armadillo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Model.UserSoft;

import java.util.List;

/**
 * The rows of the app list: each app's name over its package name; a tap goes to
 * onItemClickListener.
 */
public class SoftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<UserSoft.data> softList;
    public SoftItemClickListener onItemClickListener;

    public SoftListAdapter(List<UserSoft.data> softList) {
        this.softList = softList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserSoft.data soft = softList.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(soft.getSoft_name());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(soft.getSoft_package_name());
        // The listener is set again on every bind and captures this position's entry, so a reused
        // holder always reports the entry it now shows.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(soft));
    }

    @Override
    public int getItemCount() {
        return softList.size();
    }
}
