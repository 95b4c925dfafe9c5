package com.dralabex.account.login.phoneCode;

import java.io.Serializable;

/**
 * One calling code: the code itself ("86"), the region name, the pattern a full phone of the form
 * "code-number" must match, and the index section it is listed under.
 */
public class PhoneCode implements Serializable, Cloneable {
    private String code;
    private String cnName;
    private String regular;
    private boolean frequentlyUsed;
    private String section;

    public String getCode() {
        return code;
    }

    public String getCnName() {
        return cnName;
    }

    public String getRegular() {
        return regular;
    }

    public boolean isFrequentlyUsed() {
        return frequentlyUsed;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    @Override
    public PhoneCode clone() {
        try {
            return (PhoneCode) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
