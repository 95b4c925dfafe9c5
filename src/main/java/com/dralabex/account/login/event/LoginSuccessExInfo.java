package com.dralabex.account.login.event;

/**
 * Extra facts of a login made outside the account server, such as a third-party login: its type,
 * the user id it gave and the profile shown for it.
 */
public class LoginSuccessExInfo {
    private final String type;
    private final String uId;
    private final String userName;
    private final String avatar;

    public LoginSuccessExInfo(String type, String uId, String userName, String avatar) {
        this.type = type;
        this.uId = uId;
        this.userName = userName;
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public String getUId() {
        return uId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
