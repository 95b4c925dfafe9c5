/*
 * Data-access contract for Record rows: single and bulk inserts, a uid rewrite, counts and range
 * queries by time and uid, report-state updates, first and last lookups, and an address lookup by
 * coordinates. Record.getCurrentUserRecordTime turns the TimePair from getCurrentUserRecordTime
 * into a span and treats null as no records.
 */
package com.elvator.library.db.location;

import java.util.List;

public interface RecordDao {

    void insert(Record... records);

    List<Long> insertList(List<Record> records);

    /**
     * 更新uid
     */
    void updateUid(String uid);


    int getCount(long startTime, long endTime);

    int getCount(long time);

    int getCount(String uid);

    int getCount(String uid, long startTime, long endTime);

    List<Record> queryRecord(String uid, long startTime, long endTime);

    List<Record> queryNotReportRecord(int start);

    List<Record> queryOneDay(String time);

    TimePair getCurrentUserRecordTime(String uid);

    void updateReportState(long startTime, long endTime, boolean isUpload);

    Record getFirst();

    Record getLast();

    Record getUserFirst(String uid);

    String getAddress(double wgs84Lat, double wgs84Lon, double precision, double recall);
}
