/*
 * Reads and writes key/value rows in the journey table, each row scoped by a namespace. One cached
 * manager holds a writable database handle, opened from DBHelper's singleton and shared by every
 * call. Callers use add for new rows and update for existing ones, since a repeated key and
 * namespace pair makes insert fail. The query methods copy each cursor row into a JourneyTb and
 * close the cursor before returning.
 */
package com.zentafen.travel.assistor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理类
 */
public class JourneyManager {
    private static final String TAG = "JourneyManager";
    /**
     * Static, so the handle is opened once and reused by every call.
     */
    private static SQLiteDatabase db;
    private static JourneyManager mJourneyManager;
    private DBHelper helper;

    private JourneyManager(){
        helper=DBHelper.getInstance();
        if(db==null){
            db=helper.getWritableDatabase();
        }
    }
    /**
     * Returns the cached manager, creating it on the first call.
     */
    public static JourneyManager newInstance(){
        if(mJourneyManager==null){
            mJourneyManager=new JourneyManager();
        }
        return mJourneyManager;
    }
    /**增加*/
    public boolean add(JourneyTb s){
        ContentValues values=new ContentValues();
        values.put("_key", s.getKey());
        values.put("_value", s.getValue());
        values.put("_namespace", s.getNameSpace());
        // insert returns the new row id, or -1 on failure such as an existing key and namespace
        // pair, so a positive id means a row was added.
        long res=db.insert(DBHelper.TB_JOURNEY, null, values);
        Log.d(TAG, "JourneyManager --> add "+res);
        return res>0;
    }
    /**修改*/
    public boolean update(JourneyTb s){
        ContentValues values=new ContentValues();
        values.put("_key", s.getKey());
        values.put("_value", s.getValue());
        values.put("_namespace", s.getNameSpace());
        // Matches on both key parts; res counts changed rows, so a missing row gives 0 and false,
        // and nothing is inserted.
        int res=db.update(DBHelper.TB_JOURNEY, values,"_key = ? and _namespace = ?",new String[]{s.getKey(),s.getNameSpace()});
        Log.d(TAG, "JourneyManager --> update "+res);
        return res>0;
    }
    /**删除*/
    public boolean delete(String nameSpace, String key){
        // The selection names the key first, so the argument array lists key first even though the
        // method takes namespace first.
        int res=db.delete(DBHelper.TB_JOURNEY, "_key = ? and _namespace = ?", new String[]{key, nameSpace});
        Log.d(TAG, "DBManager --> delete " + res);
        return res>0;
    }
    /**删除所有*/
    public boolean deleteAll(){
        // A null where clause deletes every row; an empty table gives a count of 0 and so false.
        int res=db.delete(DBHelper.TB_JOURNEY, null, null);
        Log.d(TAG, "DBManager --> deleteAll "+res);
        return res>0;
    }
    /**查询某个*/
    public JourneyTb query(String nameSpace, String key){
        // Returns null when nothing matches; the primary key allows at most one matching row.
        Cursor res=db.rawQuery("SELECT * FROM "+DBHelper.TB_JOURNEY +" where _key = ? and _namespace = ?",new String[]{key, nameSpace});
        JourneyTb s=null;
        if(res.moveToNext()){
            s=new JourneyTb();
            s.setKey(res.getString(res.getColumnIndex("_key")));
            s.setValue(res.getString(res.getColumnIndex("_value")));
            s.setNameSpace(res.getString(res.getColumnIndex("_namespace")));
        }
        res.close();
        Log.d(TAG, "DBManager --> query "+s);
        return s;
    }
    /**查询所有*/
    public List<JourneyTb> queryAll(String nameSpaces){
        List<JourneyTb> journeyTbs = null;
        try {
            journeyTbs=new ArrayList<JourneyTb>();
            Cursor res=db.rawQuery("SELECT * FROM "+DBHelper.TB_JOURNEY +" where _namespace = ?",new String[]{nameSpaces});
            JourneyTb s = null;
            while(res.moveToNext()){
                s=new JourneyTb();
                s.setKey(res.getString(res.getColumnIndex("_key")));
                s.setValue(res.getString(res.getColumnIndex("_value")));
                s.setNameSpace(res.getString(res.getColumnIndex("_namespace")));
                journeyTbs.add(s);
            }
            res.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.d(TAG, "DBManager --> queryAll "+ journeyTbs.size());
        return journeyTbs;
    }
    /**关闭数据库*/
    public void closeDB(){
        Log.d(TAG, "DBManager --> closeDB");
        db.close();
    }
}
