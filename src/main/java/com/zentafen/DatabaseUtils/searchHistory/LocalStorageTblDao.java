/*
 * Maps LocalStorageTbl entities to the two-column LOCAL_STORAGE_TBL key/value table for greenDAO.
 * createTable and dropTable manage the schema, and bindValues writes an entity's two strings into
 * a prepared statement. The two readEntity methods turn a cursor row back into an entity. The
 * table declares no primary key constraint and the DAO's key type is Void, so rows cannot be
 * looked up or updated by key through the DAO itself.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_STORAGE_TBL".
*/
public class LocalStorageTblDao extends AbstractDao<LocalStorageTbl, Void> {

    public static final String TABLENAME = "LOCAL_STORAGE_TBL";

    /**
     * Properties of entity LocalStorageTbl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The index 0 is the column position that cursor offsets and statement bindings rely on.
         * The key is flagged as the primary key only in this metadata, not in the table's SQL.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "key");
        public final static Property Value = new Property(1, String.class, "value", false, "value");
    }

    /**
     * Kept so attachEntity can hand the session to loaded entities. It stays null when the
     * single-argument constructor is used.
     */
    private DaoSession daoSession;


    public LocalStorageTblDao(DaoConfig config) {
        super(config);
    }
    
    public LocalStorageTblDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds even if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are plain TEXT with no NOT NULL, UNIQUE or PRIMARY KEY, so duplicate and
        // null keys are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_STORAGE_TBL\" (" + //
                "\"key\" TEXT," + // 0: key
                "\"value\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_STORAGE_TBL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalStorageTbl entity) {
        // Bindings are cleared first so a null field is written as NULL rather than keeping the
        // previous entity's value. Statement indices start at 1, while cursor offsets start at 0.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column is mapped, so this always yields null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LocalStorageTbl readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row: offset+0 holds key
        // and offset+1 holds value, and SQL NULL maps to Java null.
        LocalStorageTbl entity = new LocalStorageTbl( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalStorageTbl entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LocalStorageTbl entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LocalStorageTbl entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void attachEntity(LocalStorageTbl entity) {
        // After the base class registers the entity, it receives this DAO's session, which may be
        // null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
