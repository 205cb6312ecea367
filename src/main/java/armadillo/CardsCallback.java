package armadillo;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.ali.R;

import java.util.List;

/**
 * What the cards screens do with a reply: a search or filter shows its first page as the list,
 * a delete empties the list; a refusal shows the server's msg, a failed call says so.
 */
public abstract class CardsCallback implements ResultCallback {
    public final Context context;
    public final List list;
    public final RecyclerView.Adapter<?> adapter;

    public CardsCallback(Context context, List list, RecyclerView.Adapter<?> adapter) {
        this.context = context;
        this.list = list;
        this.adapter = adapter;
    }

    public void show(int code, String msg, List<?> data) {
        LoadingDialog.getInstance().dismiss();
        if (code == 200) {
            list.clear();
            list.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(context, R.string.cards_network, Toast.LENGTH_LONG).show();
    }
}
