package armadillo;

/**
 * Something that happened to a list.
 */
public interface ListEvent {
}
