package com.zentafen.DatabaseUtils.searchHistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "JOURNEY_TBL".
 * This table has no primary key: a trip may be stored for several users (and as a demo).
*/
public class JourneyTblDao extends AbstractDao<JourneyTbl, Void> {

    public static final String TABLENAME = "JOURNEY_TBL";

    /**
     * Properties of entity JourneyTbl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property UserID = new Property(0, String.class, "userID", false, "USER_ID");
        public final static Property TripID = new Property(1, String.class, "tripID", false, "TRIP_ID");
        public final static Property TripInfo = new Property(2, String.class, "tripInfo", false, "TRIP_INFO");
        public final static Property TripType = new Property(3, String.class, "tripType", false, "TRIP_TYPE");
        public final static Property RegionID = new Property(4, String.class, "regionID", false, "REGION_ID");
        public final static Property LastTime = new Property(5, String.class, "lastTime", false, "LAST_TIME");
    }


    public JourneyTblDao(DaoConfig config) {
        super(config);
    }
    
    public JourneyTblDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOURNEY_TBL\" (" + //
                "\"USER_ID\" TEXT," + // 0: userID
                "\"TRIP_ID\" TEXT," + // 1: tripID
                "\"TRIP_INFO\" TEXT," + // 2: tripInfo
                "\"TRIP_TYPE\" TEXT," + // 3: tripType
                "\"REGION_ID\" TEXT," + // 4: regionID
                "\"LAST_TIME\" TEXT);"); // 5: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOURNEY_TBL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JourneyTbl entity) {
        stmt.clearBindings();
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(1, userID);
        }
 
        String tripID = entity.getTripID();
        if (tripID != null) {
            stmt.bindString(2, tripID);
        }
 
        String tripInfo = entity.getTripInfo();
        if (tripInfo != null) {
            stmt.bindString(3, tripInfo);
        }
 
        String tripType = entity.getTripType();
        if (tripType != null) {
            stmt.bindString(4, tripType);
        }
 
        String regionID = entity.getRegionID();
        if (regionID != null) {
            stmt.bindString(5, regionID);
        }
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(6, lastTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public JourneyTbl readEntity(Cursor cursor, int offset) {
        JourneyTbl entity = new JourneyTbl( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tripID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tripInfo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tripType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regionID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // lastTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JourneyTbl entity, int offset) {
        entity.setUserID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTripID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTripInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTripType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(JourneyTbl entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(JourneyTbl entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
