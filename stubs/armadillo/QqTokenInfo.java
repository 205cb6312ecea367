/*
 * Stand-in for the Tencent QQ SDK's token of a signed-in QQ account (com.tencent.connect.auth.QQToken),
 * which no registry serves.
 */
package armadillo;

public class QqTokenInfo {
    public String openid;
    public String accessToken;
    public String expiresIn;
}
