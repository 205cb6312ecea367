/*
 * Binds each AppsCheckInfo.data item to a row whose EditText writes edits straight back into that
 * item, so the list itself is what a later save sends. The delete button passes the row's position
 * to onDeleteListener, which the screen must set before any row is clicked.
 */
package armadillo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.Model.AppsCheckInfo;
import com.sytero.ali.R;

import java.util.List;

/**
 * Rows of an app's check entries: the name is edited in its row, the row's delete button asks the
 * screen to delete it.
 */
public class AppsCheckAdapter extends RecyclerView.Adapter<AppsCheckAdapter.Holder> {

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public final Context context;
    public final List<AppsCheckInfo.data> dataList;
    public OnDeleteListener onDeleteListener;

    public AppsCheckAdapter(Context context, List<AppsCheckInfo.data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_apps_check, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // data must be set before setText, because setText fires afterTextChanged. In the other
        // order, a recycled holder would write this row's name into the item it showed before.
        holder.data = dataList.get(position);
        holder.name.setText(holder.data.getApps_name());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements TextWatcher {
        public final EditText name;
        public AppsCheckInfo.data data;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.apps_name);
            name.addTextChangedListener(this);
            // getAdapterPosition reads the position at click time, so it stays correct after rows
            // above have been removed.
            view.findViewById(R.id.delete).setOnClickListener(v -> onDeleteListener.onDelete(getAdapterPosition()));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every keystroke and also for the setText during binding, which writes the
            // same name back.
            data.setApps_name(s.toString());
        }
    }
}
