/*
 * Maps PoiSearchHistoryTbl entities to the eleven columns of POI_SEARCH_HISTORY_TBL for greenDAO,
 * with db_id as the Long key. Each Properties ordinal n matches the nth column in createTable,
 * bind index n + 1 in bindValues, and cursor offset + n in both readEntity methods, so a column
 * change must be made in all four places. On insert the generated row id is copied back into the
 * entity, and attachEntity gives loaded entities the DaoSession.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "POI_SEARCH_HISTORY_TBL".
*/
public class PoiSearchHistoryTblDao extends AbstractDao<PoiSearchHistoryTbl, Long> {

    public static final String TABLENAME = "POI_SEARCH_HISTORY_TBL";

    /**
     * Properties of entity PoiSearchHistoryTbl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are the ordinal, Java type, property name, primary-key flag and column
         * name. Only Dbid is the primary key. The column names must match the quoted names in
         * createTable.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "db_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "poi_id");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property CnName = new Property(3, String.class, "cnName", false, "cn_name");
        public final static Property EnName = new Property(4, String.class, "enName", false, "en_name");
        public final static Property Lat = new Property(5, Double.class, "lat", false, "lat");
        public final static Property Lng = new Property(6, Double.class, "lng", false, "lng");
        public final static Property DataFrom = new Property(7, Integer.class, "dataFrom", false, "data_from");
        public final static Property Tags = new Property(8, String.class, "tags", false, "TAGS");
        public final static Property TableName = new Property(9, String.class, "tableName", false, "table_name");
        /**
         * Stored as INTEGER. bindValues writes 1 or 0 and the readers turn any nonzero value into
         * true.
         */
        public final static Property IsDeleted = new Property(10, Boolean.class, "isDeleted", false, "isDeleted");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands that null
     * to the entity.
     */
    private DaoSession daoSession;


    public PoiSearchHistoryTblDao(DaoConfig config) {
        super(config);
    }
    
    public PoiSearchHistoryTblDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // db_id is AUTOINCREMENT. When an entity's dbid is null it is left unbound, so SQLite
        // assigns the key.
        db.execSQL("CREATE TABLE " + constraint + "\"POI_SEARCH_HISTORY_TBL\" (" + //
                "\"db_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: dbid
                "\"poi_id\" INTEGER," + // 1: poiId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"cn_name\" TEXT," + // 3: cnName
                "\"en_name\" TEXT," + // 4: enName
                "\"lat\" REAL," + // 5: lat
                "\"lng\" REAL," + // 6: lng
                "\"data_from\" INTEGER," + // 7: dataFrom
                "\"TAGS\" TEXT," + // 8: tags
                "\"table_name\" TEXT," + // 9: tableName
                "\"isDeleted\" INTEGER);"); // 10: isDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI_SEARCH_HISTORY_TBL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PoiSearchHistoryTbl entity) {
        // The statement can be reused across entities. Clearing first makes a null field bind as
        // NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        if (dbid != null) {
            // SQLite parameters count from 1, so each bind index is the property ordinal plus one.
            stmt.bindLong(1, dbid);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String cnName = entity.getCnName();
        if (cnName != null) {
            stmt.bindString(4, cnName);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(5, enName);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(6, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(7, lng);
        }
 
        Integer dataFrom = entity.getDataFrom();
        if (dataFrom != null) {
            stmt.bindLong(8, dataFrom);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(9, tags);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(10, tableName);
        }
 
        Boolean isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            // A Boolean is stored as 1 for true and 0 for false. A null leaves the column NULL.
            stmt.bindLong(11, isDeleted ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(PoiSearchHistoryTbl entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, which may be null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL db_id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PoiSearchHistoryTbl readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 0 is db_id.
        // Each NULL column becomes a null field. isDeleted reads NULL as null, 0 as false and any
        // other value as true.
        PoiSearchHistoryTbl entity = new PoiSearchHistoryTbl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cnName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enName
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // lng
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // dataFrom
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tags
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tableName
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isDeleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PoiSearchHistoryTbl entity, int offset) {
        // Same column mapping as the constructor form above, but it fills an existing entity in
        // place.
        entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLng(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setDataFrom(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTags(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTableName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDeleted(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(PoiSearchHistoryTbl entity, long rowId) {
        // Copies SQLite's row id into the entity, so rowId 7 becomes dbid 7 and is also returned
        // as the key.
        entity.setDbid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PoiSearchHistoryTbl entity) {
        // Returns null for a null entity, and also for an entity whose dbid is not set yet.
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations for this entity.
        return true;
    }
    
}
