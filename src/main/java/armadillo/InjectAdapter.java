/*
 * Turns the shared list of injectable models into two-line rows using the platform's
 * simple_list_item_2 layout; the owner fills injects and then calls notifyDataSetChanged.
 */
package armadillo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Model.SysInject;
import com.sytero.ali.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home page: each injectable model's title (marked when it is for VIP users only)
 * over its config rule.
 */
public class InjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * HomeFragment.reload fills this list; getItemCount and binding read it directly, so each
     * change must be followed by a notify.
     */
    public final List<SysInject.data> injects = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the row's views are
        // found by id on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SysInject.data inject = injects.get(position);
        TextView title = holder.itemView.findViewById(android.R.id.text1);
        // A model_vip above zero puts the title through the inject_vip format string, so a value
        // of 1 shows the VIP-marked title; zero or less shows the plain title.
        title.setText(inject.getModel_vip() > 0
                ? title.getContext().getString(R.string.inject_vip, inject.getModeltitle()) : inject.getModeltitle());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(inject.getModel_config_rule());
    }

    @Override
    public int getItemCount() {
        return injects.size();
    }
}
