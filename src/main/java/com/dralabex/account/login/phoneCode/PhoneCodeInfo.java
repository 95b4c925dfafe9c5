package com.dralabex.account.login.phoneCode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The calling-code table, keyed by code. unikey identifies the table's version on the server.
 */
public class PhoneCodeInfo implements Serializable {
    private String unikey;
    private HashMap<String, PhoneCode> phoneCodes;
    private HashMap<String, PhoneCode> commonPhoneCodes;

    public String getUnikey() {
        return unikey;
    }

    public HashMap<String, PhoneCode> getPhoneCodes() {
        return phoneCodes;
    }

    public HashMap<String, PhoneCode> getCommonPhoneCodes() {
        return commonPhoneCodes;
    }

    public void setCommonPhoneCodes(HashMap<String, PhoneCode> commonPhoneCodes) {
        this.commonPhoneCodes = commonPhoneCodes;
    }
}
