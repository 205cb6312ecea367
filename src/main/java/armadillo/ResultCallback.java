package armadillo;

/**
 * What a screen does with a server reply (the parsed model) or with a failed call.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Throwable e);
}
