package com.zentafen.travel.assistor.database;

/**
 * One key and value of a web page's storage, within its namespace.
 */
public class JourneyTb {

    private String key;
    private String value;
    private String nameSpace;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }
}
