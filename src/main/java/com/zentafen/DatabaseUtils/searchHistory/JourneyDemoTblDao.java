package com.zentafen.DatabaseUtils.searchHistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "JOURNEY_DEMO_TBL".
 * One row per demo trip id.
*/
public class JourneyDemoTblDao extends AbstractDao<JourneyDemoTbl, String> {

    public static final String TABLENAME = "JOURNEY_DEMO_TBL";

    /**
     * Properties of entity JourneyDemoTbl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property TripId = new Property(0, String.class, "tripId", true, "TRIP_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property BgImg = new Property(3, String.class, "bgImg", false, "BG_IMG");
        public final static Property TripUrl = new Property(4, String.class, "tripUrl", false, "TRIP_URL");
    }


    public JourneyDemoTblDao(DaoConfig config) {
        super(config);
    }
    
    public JourneyDemoTblDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOURNEY_DEMO_TBL\" (" + //
                "\"TRIP_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: tripId
                "\"TITLE\" TEXT," + // 1: title
                "\"DESC\" TEXT," + // 2: desc
                "\"BG_IMG\" TEXT," + // 3: bgImg
                "\"TRIP_URL\" TEXT);"); // 4: tripUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOURNEY_DEMO_TBL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JourneyDemoTbl entity) {
        stmt.clearBindings();
 
        String tripId = entity.getTripId();
        if (tripId != null) {
            stmt.bindString(1, tripId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        String bgImg = entity.getBgImg();
        if (bgImg != null) {
            stmt.bindString(4, bgImg);
        }
 
        String tripUrl = entity.getTripUrl();
        if (tripUrl != null) {
            stmt.bindString(5, tripUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JourneyDemoTbl readEntity(Cursor cursor, int offset) {
        JourneyDemoTbl entity = new JourneyDemoTbl( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tripId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bgImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // tripUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JourneyDemoTbl entity, int offset) {
        entity.setTripId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBgImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTripUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(JourneyDemoTbl entity, long rowId) {
        return entity.getTripId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(JourneyDemoTbl entity) {
        if(entity != null) {
            return entity.getTripId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
