/*
 * Pairs an integer sql_type with a sql_files string, each exposed through a plain getter and
 * setter with no checks.
 */
package com.zentafen.bean.Search;

public class SqlType {
    int sql_type;
    String sql_files;

    public int getSql_type() {
        return sql_type;
    }

    public void setSql_type(int sql_type) {
        this.sql_type = sql_type;
    }

    public String getSql_files() {
        return sql_files;
    }

    public void setSql_files(String sql_files) {
        this.sql_files = sql_files;
    }

}
