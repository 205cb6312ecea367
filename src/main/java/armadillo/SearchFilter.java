/*
 * Filters GridAdapter's full list by substring match on name or description, then publishes the
 * matches as the adapter's shown list.
 */
package armadillo;

import android.widget.Filter;

import com.sytero.ali.Model.XStoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the store items whose name or description holds the query (all of them for an empty one).
 */
public class SearchFilter extends Filter {

    public final GridAdapter adapter;

    public SearchFilter(GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        List<XStoreInfo.data> found = new ArrayList<>();
        // Reads adapter.all rather than items, so each query starts from the full list and not
        // from the last result.
        for (XStoreInfo.data item : adapter.all) {
            if (contains(item.getApp_name(), query) || contains(item.getApp_desc(), query)) {
                found.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    /**
     * A null query matches every item. Otherwise a null text never matches, and the match is
     * case-sensitive, so "Map" is not found in "map tool".
     */
    static boolean contains(String text, CharSequence query) {
        return query == null || text != null && text.contains(query);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence query, FilterResults results) {
        // Replaces only the shown items and leaves adapter.all as it was.
        adapter.items = (List<XStoreInfo.data>) results.values;
        adapter.notifyDataSetChanged();
    }
}
