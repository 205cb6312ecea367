package armadillo;

/**
 * A page of the main window, under the menu that slides over it.
 */
public interface Page {
    /** Puts the page back as it stands with the menu closed. */
    void resetView();

    /** Brings the header and content into place. */
    void showContent();

    /** Slides the header and content away, as the page is left. */
    void hideContent();
}
