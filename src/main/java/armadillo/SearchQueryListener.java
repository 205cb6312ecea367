package armadillo;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    public final SearchHolder holder;

    public SearchQueryListener(SearchHolder searchHolder) {
        this.holder = searchHolder;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A fresh SearchFilter is built on the holder's adapter for each query, then filters on
        // newText.
        new SearchFilter(this.holder.adapter).filter(newText);
        // Returning true marks the query as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves this event to the search view's default handling.
        return false;
    }
}
