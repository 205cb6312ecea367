package armadillo;

/**
 * The logged-in session: the token that every API call sends, and the QQ nickname and avatar.
 */
public class UserStore {

    private static final UserStore INSTANCE = new UserStore();

    public String token;
    public String nickname;
    public String avatar;

    public static UserStore getInstance() {
        return INSTANCE;
    }
}
