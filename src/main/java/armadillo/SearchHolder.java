package armadillo;

/**
 * What a store search works on: the grid whose items it filters.
 */
public class SearchHolder {

    public final GridAdapter adapter;

    public SearchHolder(GridAdapter adapter) {
        this.adapter = adapter;
    }
}
