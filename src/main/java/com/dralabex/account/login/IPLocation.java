package com.dralabex.account.login;

import com.google.gson.annotations.SerializedName;

/**
 * Where the server places the caller's IP; a foreign IP logs in through the WeChat mini program.
 */
public class IPLocation {
    @SerializedName("is_foreign")
    private boolean foreign;

    public boolean isForeign() {
        return foreign;
    }
}
