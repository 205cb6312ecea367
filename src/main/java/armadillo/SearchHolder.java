package armadillo;

/**
 * What a store search works on: the grid whose items it filters.
 */
public class SearchHolder {

    public final GridAdapter searchFilter;

    public SearchHolder(GridAdapter searchFilter) {
        this.searchFilter = searchFilter;
    }
}
