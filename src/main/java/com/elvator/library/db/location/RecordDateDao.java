/*
 * Stores and looks up recorded day strings in a table of dates.
 */
package com.elvator.library.db.location;

import java.util.List;

public interface RecordDateDao {
    void insert(RecordDate location);


    List<RecordDate> getAll();

    RecordDate get(String date);
}
