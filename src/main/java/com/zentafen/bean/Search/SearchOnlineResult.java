/*
 * Holds a status code, a message and a list of Result entries; only the list has accessors.
 */
package com.zentafen.bean.Search;

import java.util.List;

public class SearchOnlineResult {
    int  status;
    String  msg;
    List<Result> obj;

    public List<Result> getObj() {
        return obj;
    }

    public void setObj(List<Result> obj) {
        this.obj = obj;
    }
}
