/*
 * Creates and opens the SQLite database holding the journey table, through one lazily built helper
 * for the whole application. getInstance builds it on first call from the application context
 * under a lock. The table is created only when the database file is first made, and onUpgrade does
 * nothing.
 */
package com.zentafen.travel.assistor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorbezo.maps.MwmApplication;

/**
 * 数据库的主类，主要用来创建数据库及数据表..
 */
public class DBHelper extends SQLiteOpenHelper{
    /**
     * 数据库名
     */
    private static final String DATABASE_NAME="TravelAssistor.db";
    /**
     * 数据库版本
     */
    private static final int DATABASE_VERSION=1;
    private static DBHelper helper;
    private static SQLiteDatabase db;
    /**
     * JourneyTb表的名字
     */
    public static final String TB_JOURNEY="tb_journey";
    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    public static synchronized DBHelper getInstance(){
        if(helper==null){helper=new DBHelper(MwmApplication.get());}
        return helper;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Key and namespace together form the primary key, so one key may appear once per
        // namespace; _value defaults to an empty string.
        db.execSQL("create table "+TB_JOURNEY +"(_key varchar(100),_value text default '',_namespace varchar(100),PRIMARY KEY(_key,_namespace))");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
