/*
 * Stand-in for the Tencent QQ SDK's error of a sign-in (com.tencent.tauth.UiError), which no
 * registry serves.
 */
package armadillo;

public class QqError {
    public final String message;

    public QqError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
