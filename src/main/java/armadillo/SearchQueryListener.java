package armadillo;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class SearchQueryListener implements MaterialSearchView.u6e6u6d6u6e2 {
    public final SearchHolder holder;

    public SearchQueryListener(SearchHolder searchHolder) {
        this.holder = searchHolder;
    }

    @Override
    public boolean ۦۖ۫(String str) {
        // A fresh SearchFilter is built from the holder's filter for each query, then filters on
        // str.
        new SearchFilter(this.holder.searchFilter).filter(str);
        // Returning true marks the query as handled.
        return true;
    }

    @Override
    public boolean ۦۖۨ(String str) {
        // Returning false leaves this event to the search view's default handling.
        return false;
    }
}
