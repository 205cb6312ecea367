package com.sytero.ali.Model;

import armadillo.JsonName;

/**
 * A QQ account's user info as the QQ SDK gives it: nickname and avatar.
 */
public class QQUserInfo {
    @JsonName("nickname")
    public String nickname;
    @JsonName("figureurl_qq_2")
    public String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
