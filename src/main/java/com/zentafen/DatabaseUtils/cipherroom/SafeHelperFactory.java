package com.zentafen.DatabaseUtils.cipherroom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * Opens Room databases through SQLCipher, encrypted with the given passphrase. The passphrase is
 * kept, so one factory can open its database again after a close.
 */
public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final SupportFactory factory;

    public SafeHelperFactory(String passphrase) {
        factory = new SupportFactory(SQLiteDatabase.getBytes(passphrase.toCharArray()), null, false);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return factory.create(configuration);
    }
}
