package com.dralabex.account.login;

/**
 * Where the server places the caller's IP; a foreign IP logs in through the WeChat mini program.
 */
public class IPLocation {
    private boolean foreign;

    public boolean isForeign() {
        return foreign;
    }
}
