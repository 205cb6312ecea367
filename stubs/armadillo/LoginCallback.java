/*
 * Stand-in for the Tencent QQ SDK's listener of a sign-in (com.tencent.tauth.IUiListener), which
 * no registry serves.
 */
package armadillo;

public interface LoginCallback {
    void onComplete(Object o);

    void onError(QqError e);

    void onCancel();
}
