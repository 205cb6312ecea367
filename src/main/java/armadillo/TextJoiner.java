package armadillo;

/**
 * Builds display text.
 */
public class TextJoiner {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
