/*
 * Extends the account logout so ZujiManager's uid is reset to -1 afterwards.
 */
package com.zentafen.util;

import com.elvator.library.ZujiManager;

public class UserManager extends com.dralabex.account.login.account.UserManager {


    public static void logout() {
        com.dralabex.account.login.account.UserManager.logout();
        ZujiManager.getInstance().updateUid("-1");
    }

}
