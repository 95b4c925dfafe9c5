package com.zentafen.DatabaseUtils.collect;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for poi_collects, in the form Room generates from CollectPoiDao and BaseDao: each write runs
 * in a transaction, each query returns at once on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectPoiDao_Impl implements CollectPoiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PoiCollectTbl> __insertionAdapterOfPoiCollectTbl;
  private final EntityInsertionAdapter<PoiCollectTbl> __insertionAdapterOfPoiCollectTbl_1;
  private final EntityInsertionAdapter<PoiCollectTbl> __insertionAdapterOfPoiCollectTbl_2;
  private final EntityDeletionOrUpdateAdapter<PoiCollectTbl> __deletionAdapterOfPoiCollectTbl;
  private final EntityDeletionOrUpdateAdapter<PoiCollectTbl> __updateAdapterOfPoiCollectTbl;
  private final SharedSQLiteStatement __preparedStmtOfUpdateOperatorTypeById_1;
  private final SharedSQLiteStatement __preparedStmtOfUpdateOperatorTypeById_2;
  private final SharedSQLiteStatement __preparedStmtOfUpdateOperatorTypeByLocation;
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemarkById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocation;
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserId_1;
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserId_2;
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemarkByLocation;

  public CollectPoiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoiCollectTbl = new EntityInsertionAdapter<PoiCollectTbl>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `poi_collects` (`userId`,`poiId`,`cnName`,`lat`,`lng`,`commentStr`,`tableName`,`detailRegionStr`,`countryStr`,`remark`,`id`,`time`,`operateType`,`regionID`,`regionName`,`poiState`,`poiType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCollectTbl value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoiId());
        }
        if (value.getCnName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCnName());
        }
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
        if (value.getCommentStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommentStr());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTableName());
        }
        if (value.getDetailRegionStr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetailRegionStr());
        }
        if (value.getCountryStr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryStr());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        stmt.bindLong(12, value.getTime());
        stmt.bindLong(13, value.getOperateType());
        stmt.bindLong(14, value.getRegionID());
        if (value.getRegionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegionName());
        }
        stmt.bindLong(16, value.getPoiState());
        if (value.getPoiType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPoiType());
        }
      }
    };
    this.__insertionAdapterOfPoiCollectTbl_1 = new EntityInsertionAdapter<PoiCollectTbl>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `poi_collects` (`userId`,`poiId`,`cnName`,`lat`,`lng`,`commentStr`,`tableName`,`detailRegionStr`,`countryStr`,`remark`,`id`,`time`,`operateType`,`regionID`,`regionName`,`poiState`,`poiType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCollectTbl value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoiId());
        }
        if (value.getCnName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCnName());
        }
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
        if (value.getCommentStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommentStr());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTableName());
        }
        if (value.getDetailRegionStr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetailRegionStr());
        }
        if (value.getCountryStr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryStr());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        stmt.bindLong(12, value.getTime());
        stmt.bindLong(13, value.getOperateType());
        stmt.bindLong(14, value.getRegionID());
        if (value.getRegionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegionName());
        }
        stmt.bindLong(16, value.getPoiState());
        if (value.getPoiType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPoiType());
        }
      }
    };
    this.__insertionAdapterOfPoiCollectTbl_2 = new EntityInsertionAdapter<PoiCollectTbl>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `poi_collects` (`userId`,`poiId`,`cnName`,`lat`,`lng`,`commentStr`,`tableName`,`detailRegionStr`,`countryStr`,`remark`,`id`,`time`,`operateType`,`regionID`,`regionName`,`poiState`,`poiType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCollectTbl value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoiId());
        }
        if (value.getCnName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCnName());
        }
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
        if (value.getCommentStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommentStr());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTableName());
        }
        if (value.getDetailRegionStr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetailRegionStr());
        }
        if (value.getCountryStr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryStr());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        stmt.bindLong(12, value.getTime());
        stmt.bindLong(13, value.getOperateType());
        stmt.bindLong(14, value.getRegionID());
        if (value.getRegionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegionName());
        }
        stmt.bindLong(16, value.getPoiState());
        if (value.getPoiType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPoiType());
        }
      }
    };
    this.__deletionAdapterOfPoiCollectTbl = new EntityDeletionOrUpdateAdapter<PoiCollectTbl>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `poi_collects` WHERE `userId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCollectTbl value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__updateAdapterOfPoiCollectTbl = new EntityDeletionOrUpdateAdapter<PoiCollectTbl>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `poi_collects` SET `userId` = ?,`poiId` = ?,`cnName` = ?,`lat` = ?,`lng` = ?,`commentStr` = ?,`tableName` = ?,`detailRegionStr` = ?,`countryStr` = ?,`remark` = ?,`id` = ?,`time` = ?,`operateType` = ?,`regionID` = ?,`regionName` = ?,`poiState` = ?,`poiType` = ? WHERE `userId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PoiCollectTbl value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoiId());
        }
        if (value.getCnName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCnName());
        }
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
        if (value.getCommentStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommentStr());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTableName());
        }
        if (value.getDetailRegionStr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetailRegionStr());
        }
        if (value.getCountryStr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryStr());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        stmt.bindLong(12, value.getTime());
        stmt.bindLong(13, value.getOperateType());
        stmt.bindLong(14, value.getRegionID());
        if (value.getRegionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegionName());
        }
        stmt.bindLong(16, value.getPoiState());
        if (value.getPoiType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPoiType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserId());
        }
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateOperatorTypeById_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE poi_collects SET operateType = ? where userId = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOperatorTypeById_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE poi_collects SET operateType = ?, time = ? where userId = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOperatorTypeByLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE poi_collects SET operateType = ?, time = ? where userId = ? and (lat > ? - 0.000005 and lat < ? + 0.000005) and (lng > ? - 0.000005 and lng < ? + 0.000005)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemarkById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE poi_collects SET remark = ?, time = ?, operateType = ? where userId = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM poi_collects where userId = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM poi_collects where userId = ? and (lat > ? - 0.000005 and lat < ? + 0.000005) and (lng > ? - 0.000005 and lng < ? + 0.000005)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE poi_collects SET userId = ? where userId = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserId_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE poi_collects SET userId = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemarkByLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE poi_collects SET remark = ?, time = ?, operateType = ? where userId = ? and (lat > ? - 0.000005 and lat < ? + 0.000005) and (lng > ? - 0.000005 and lng < ? + 0.000005)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PoiCollectTbl... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoiCollectTbl.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final PoiCollectTbl obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoiCollectTbl_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(final PoiCollectTbl obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoiCollectTbl_2.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PoiCollectTbl> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoiCollectTbl.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PoiCollectTbl obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoiCollectTbl.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PoiCollectTbl obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPoiCollectTbl.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PoiCollectTbl obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPoiCollectTbl.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PoiCollectTbl getById(final String userId, final String id, final int notEqualOperatorType) {
    final String _sql = "select * from poi_collects where userId = ? and operateType != ? and id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, notEqualOperatorType);
    _argIndex = 3;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCommentStr = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStr");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfDetailRegionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "detailRegionStr");
      final int _cursorIndexOfCountryStr = CursorUtil.getColumnIndexOrThrow(_cursor, "countryStr");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operateType");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final PoiCollectTbl _result;
      if(_cursor.moveToFirst()) {
        final PoiCollectTbl _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        }
        final String _tmpCnName;
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _tmpCnName = null;
        } else {
          _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpCommentStr;
        if (_cursor.isNull(_cursorIndexOfCommentStr)) {
          _tmpCommentStr = null;
        } else {
          _tmpCommentStr = _cursor.getString(_cursorIndexOfCommentStr);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final String _tmpDetailRegionStr;
        if (_cursor.isNull(_cursorIndexOfDetailRegionStr)) {
          _tmpDetailRegionStr = null;
        } else {
          _tmpDetailRegionStr = _cursor.getString(_cursorIndexOfDetailRegionStr);
        }
        final String _tmpCountryStr;
        if (_cursor.isNull(_cursorIndexOfCountryStr)) {
          _tmpCountryStr = null;
        } else {
          _tmpCountryStr = _cursor.getString(_cursorIndexOfCountryStr);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpOperateType;
        _tmpOperateType = _cursor.getInt(_cursorIndexOfOperateType);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final int _tmpPoiState;
        _tmpPoiState = _cursor.getInt(_cursorIndexOfPoiState);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item = new PoiCollectTbl(_tmpUserId,_tmpPoiId,_tmpCnName,_tmpLat,_tmpLng,_tmpCommentStr,_tmpTableName,_tmpDetailRegionStr,_tmpCountryStr,_tmpRemark,_tmpId,_tmpTime,_tmpOperateType,_tmpRegionID,_tmpRegionName,_tmpPoiState,_tmpPoiType);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PoiCollectTbl getById(final String userId, final String id) {
    final String _sql = "select * from poi_collects where userId = ?  and id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCommentStr = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStr");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfDetailRegionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "detailRegionStr");
      final int _cursorIndexOfCountryStr = CursorUtil.getColumnIndexOrThrow(_cursor, "countryStr");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operateType");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final PoiCollectTbl _result;
      if(_cursor.moveToFirst()) {
        final PoiCollectTbl _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        }
        final String _tmpCnName;
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _tmpCnName = null;
        } else {
          _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpCommentStr;
        if (_cursor.isNull(_cursorIndexOfCommentStr)) {
          _tmpCommentStr = null;
        } else {
          _tmpCommentStr = _cursor.getString(_cursorIndexOfCommentStr);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final String _tmpDetailRegionStr;
        if (_cursor.isNull(_cursorIndexOfDetailRegionStr)) {
          _tmpDetailRegionStr = null;
        } else {
          _tmpDetailRegionStr = _cursor.getString(_cursorIndexOfDetailRegionStr);
        }
        final String _tmpCountryStr;
        if (_cursor.isNull(_cursorIndexOfCountryStr)) {
          _tmpCountryStr = null;
        } else {
          _tmpCountryStr = _cursor.getString(_cursorIndexOfCountryStr);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpOperateType;
        _tmpOperateType = _cursor.getInt(_cursorIndexOfOperateType);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final int _tmpPoiState;
        _tmpPoiState = _cursor.getInt(_cursorIndexOfPoiState);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item = new PoiCollectTbl(_tmpUserId,_tmpPoiId,_tmpCnName,_tmpLat,_tmpLng,_tmpCommentStr,_tmpTableName,_tmpDetailRegionStr,_tmpCountryStr,_tmpRemark,_tmpId,_tmpTime,_tmpOperateType,_tmpRegionID,_tmpRegionName,_tmpPoiState,_tmpPoiType);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PoiCollectTbl> getCollectPois(final String userId, final int notEqualOperatorType, final double lat, final double lng) {
    final String _sql = "select * from poi_collects where userId = ? and operateType != ? and (lat > ? - 0.000005 and lat < ? + 0.000005) and (lng > ? - 0.000005 and lng < ? + 0.000005) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, notEqualOperatorType);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, lat);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, lat);
    _argIndex = 5;
    _statement.bindDouble(_argIndex, lng);
    _argIndex = 6;
    _statement.bindDouble(_argIndex, lng);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCommentStr = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStr");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfDetailRegionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "detailRegionStr");
      final int _cursorIndexOfCountryStr = CursorUtil.getColumnIndexOrThrow(_cursor, "countryStr");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operateType");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final List<PoiCollectTbl> _result = new ArrayList<PoiCollectTbl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PoiCollectTbl _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        }
        final String _tmpCnName;
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _tmpCnName = null;
        } else {
          _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpCommentStr;
        if (_cursor.isNull(_cursorIndexOfCommentStr)) {
          _tmpCommentStr = null;
        } else {
          _tmpCommentStr = _cursor.getString(_cursorIndexOfCommentStr);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final String _tmpDetailRegionStr;
        if (_cursor.isNull(_cursorIndexOfDetailRegionStr)) {
          _tmpDetailRegionStr = null;
        } else {
          _tmpDetailRegionStr = _cursor.getString(_cursorIndexOfDetailRegionStr);
        }
        final String _tmpCountryStr;
        if (_cursor.isNull(_cursorIndexOfCountryStr)) {
          _tmpCountryStr = null;
        } else {
          _tmpCountryStr = _cursor.getString(_cursorIndexOfCountryStr);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpOperateType;
        _tmpOperateType = _cursor.getInt(_cursorIndexOfOperateType);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final int _tmpPoiState;
        _tmpPoiState = _cursor.getInt(_cursorIndexOfPoiState);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item = new PoiCollectTbl(_tmpUserId,_tmpPoiId,_tmpCnName,_tmpLat,_tmpLng,_tmpCommentStr,_tmpTableName,_tmpDetailRegionStr,_tmpCountryStr,_tmpRemark,_tmpId,_tmpTime,_tmpOperateType,_tmpRegionID,_tmpRegionName,_tmpPoiState,_tmpPoiType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PoiCollectTbl> getCollectPois(final String userId, final int notEqualOperatorType) {
    final String _sql = "select * from poi_collects where userId = ? and operateType != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, notEqualOperatorType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCommentStr = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStr");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfDetailRegionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "detailRegionStr");
      final int _cursorIndexOfCountryStr = CursorUtil.getColumnIndexOrThrow(_cursor, "countryStr");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operateType");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final List<PoiCollectTbl> _result = new ArrayList<PoiCollectTbl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PoiCollectTbl _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        }
        final String _tmpCnName;
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _tmpCnName = null;
        } else {
          _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpCommentStr;
        if (_cursor.isNull(_cursorIndexOfCommentStr)) {
          _tmpCommentStr = null;
        } else {
          _tmpCommentStr = _cursor.getString(_cursorIndexOfCommentStr);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final String _tmpDetailRegionStr;
        if (_cursor.isNull(_cursorIndexOfDetailRegionStr)) {
          _tmpDetailRegionStr = null;
        } else {
          _tmpDetailRegionStr = _cursor.getString(_cursorIndexOfDetailRegionStr);
        }
        final String _tmpCountryStr;
        if (_cursor.isNull(_cursorIndexOfCountryStr)) {
          _tmpCountryStr = null;
        } else {
          _tmpCountryStr = _cursor.getString(_cursorIndexOfCountryStr);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpOperateType;
        _tmpOperateType = _cursor.getInt(_cursorIndexOfOperateType);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final int _tmpPoiState;
        _tmpPoiState = _cursor.getInt(_cursorIndexOfPoiState);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item = new PoiCollectTbl(_tmpUserId,_tmpPoiId,_tmpCnName,_tmpLat,_tmpLng,_tmpCommentStr,_tmpTableName,_tmpDetailRegionStr,_tmpCountryStr,_tmpRemark,_tmpId,_tmpTime,_tmpOperateType,_tmpRegionID,_tmpRegionName,_tmpPoiState,_tmpPoiType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PoiCollectTbl> getCollectPoisByPoiName(final String userId, final int notEqualOperatorType, final String poiName) {
    final String _sql = "select * from poi_collects where userId = ? and operateType != ? and cnName like '%' || ?  || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, notEqualOperatorType);
    _argIndex = 3;
    if (poiName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poiName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCommentStr = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStr");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfDetailRegionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "detailRegionStr");
      final int _cursorIndexOfCountryStr = CursorUtil.getColumnIndexOrThrow(_cursor, "countryStr");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operateType");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final List<PoiCollectTbl> _result = new ArrayList<PoiCollectTbl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PoiCollectTbl _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        }
        final String _tmpCnName;
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _tmpCnName = null;
        } else {
          _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpCommentStr;
        if (_cursor.isNull(_cursorIndexOfCommentStr)) {
          _tmpCommentStr = null;
        } else {
          _tmpCommentStr = _cursor.getString(_cursorIndexOfCommentStr);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final String _tmpDetailRegionStr;
        if (_cursor.isNull(_cursorIndexOfDetailRegionStr)) {
          _tmpDetailRegionStr = null;
        } else {
          _tmpDetailRegionStr = _cursor.getString(_cursorIndexOfDetailRegionStr);
        }
        final String _tmpCountryStr;
        if (_cursor.isNull(_cursorIndexOfCountryStr)) {
          _tmpCountryStr = null;
        } else {
          _tmpCountryStr = _cursor.getString(_cursorIndexOfCountryStr);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpOperateType;
        _tmpOperateType = _cursor.getInt(_cursorIndexOfOperateType);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final int _tmpPoiState;
        _tmpPoiState = _cursor.getInt(_cursorIndexOfPoiState);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item = new PoiCollectTbl(_tmpUserId,_tmpPoiId,_tmpCnName,_tmpLat,_tmpLng,_tmpCommentStr,_tmpTableName,_tmpDetailRegionStr,_tmpCountryStr,_tmpRemark,_tmpId,_tmpTime,_tmpOperateType,_tmpRegionID,_tmpRegionName,_tmpPoiState,_tmpPoiType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PoiCollectTbl> getCollectPoisByUserIdAndId(final String userId, final String id) {
    final String _sql = "select * from poi_collects where userId = ? and id = ? order by time Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCommentStr = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStr");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfDetailRegionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "detailRegionStr");
      final int _cursorIndexOfCountryStr = CursorUtil.getColumnIndexOrThrow(_cursor, "countryStr");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operateType");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final List<PoiCollectTbl> _result = new ArrayList<PoiCollectTbl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PoiCollectTbl _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        }
        final String _tmpCnName;
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _tmpCnName = null;
        } else {
          _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpCommentStr;
        if (_cursor.isNull(_cursorIndexOfCommentStr)) {
          _tmpCommentStr = null;
        } else {
          _tmpCommentStr = _cursor.getString(_cursorIndexOfCommentStr);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final String _tmpDetailRegionStr;
        if (_cursor.isNull(_cursorIndexOfDetailRegionStr)) {
          _tmpDetailRegionStr = null;
        } else {
          _tmpDetailRegionStr = _cursor.getString(_cursorIndexOfDetailRegionStr);
        }
        final String _tmpCountryStr;
        if (_cursor.isNull(_cursorIndexOfCountryStr)) {
          _tmpCountryStr = null;
        } else {
          _tmpCountryStr = _cursor.getString(_cursorIndexOfCountryStr);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpOperateType;
        _tmpOperateType = _cursor.getInt(_cursorIndexOfOperateType);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final int _tmpPoiState;
        _tmpPoiState = _cursor.getInt(_cursorIndexOfPoiState);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item = new PoiCollectTbl(_tmpUserId,_tmpPoiId,_tmpCnName,_tmpLat,_tmpLng,_tmpCommentStr,_tmpTableName,_tmpDetailRegionStr,_tmpCountryStr,_tmpRemark,_tmpId,_tmpTime,_tmpOperateType,_tmpRegionID,_tmpRegionName,_tmpPoiState,_tmpPoiType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateOperatorTypeById(final String userId, final String id, final int operateType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOperatorTypeById_1.acquire();
    int _argIndex;
    _argIndex = 1;
    _stmt.bindLong(_argIndex, operateType);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOperatorTypeById_1.release(_stmt);
    }
  }

  @Override
  public void updateOperatorTypeById(final String userId, final String id, final int operateType, final int time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOperatorTypeById_2.acquire();
    int _argIndex;
    _argIndex = 1;
    _stmt.bindLong(_argIndex, operateType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOperatorTypeById_2.release(_stmt);
    }
  }

  @Override
  public void updateOperatorTypeByLocation(final String userId, final int time, final int operateType, final double lat, final double lng) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOperatorTypeByLocation.acquire();
    int _argIndex;
    _argIndex = 1;
    _stmt.bindLong(_argIndex, operateType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, lat);
    _argIndex = 5;
    _stmt.bindDouble(_argIndex, lat);
    _argIndex = 6;
    _stmt.bindDouble(_argIndex, lng);
    _argIndex = 7;
    _stmt.bindDouble(_argIndex, lng);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOperatorTypeByLocation.release(_stmt);
    }
  }

  @Override
  public void updateRemarkById(final String userId, final String remark, final int time, final int operateType, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemarkById.acquire();
    int _argIndex;
    _argIndex = 1;
    if (remark == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remark);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, operateType);
    _argIndex = 4;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemarkById.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String userId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByLocation(final String userId, final double lat, final double lng) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocation.acquire();
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, lat);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, lat);
    _argIndex = 4;
    _stmt.bindDouble(_argIndex, lng);
    _argIndex = 5;
    _stmt.bindDouble(_argIndex, lng);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocation.release(_stmt);
    }
  }

  @Override
  public List<PoiCollectTbl> getAllCollectPoisByUserId(final String userId) {
    final String _sql = "SELECT * FROM poi_collects where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCommentStr = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStr");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfDetailRegionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "detailRegionStr");
      final int _cursorIndexOfCountryStr = CursorUtil.getColumnIndexOrThrow(_cursor, "countryStr");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operateType");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfPoiState = CursorUtil.getColumnIndexOrThrow(_cursor, "poiState");
      final int _cursorIndexOfPoiType = CursorUtil.getColumnIndexOrThrow(_cursor, "poiType");
      final List<PoiCollectTbl> _result = new ArrayList<PoiCollectTbl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PoiCollectTbl _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        }
        final String _tmpCnName;
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _tmpCnName = null;
        } else {
          _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpCommentStr;
        if (_cursor.isNull(_cursorIndexOfCommentStr)) {
          _tmpCommentStr = null;
        } else {
          _tmpCommentStr = _cursor.getString(_cursorIndexOfCommentStr);
        }
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        final String _tmpDetailRegionStr;
        if (_cursor.isNull(_cursorIndexOfDetailRegionStr)) {
          _tmpDetailRegionStr = null;
        } else {
          _tmpDetailRegionStr = _cursor.getString(_cursorIndexOfDetailRegionStr);
        }
        final String _tmpCountryStr;
        if (_cursor.isNull(_cursorIndexOfCountryStr)) {
          _tmpCountryStr = null;
        } else {
          _tmpCountryStr = _cursor.getString(_cursorIndexOfCountryStr);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final int _tmpOperateType;
        _tmpOperateType = _cursor.getInt(_cursorIndexOfOperateType);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final int _tmpPoiState;
        _tmpPoiState = _cursor.getInt(_cursorIndexOfPoiState);
        final String _tmpPoiType;
        if (_cursor.isNull(_cursorIndexOfPoiType)) {
          _tmpPoiType = null;
        } else {
          _tmpPoiType = _cursor.getString(_cursorIndexOfPoiType);
        }
        _item = new PoiCollectTbl(_tmpUserId,_tmpPoiId,_tmpCnName,_tmpLat,_tmpLng,_tmpCommentStr,_tmpTableName,_tmpDetailRegionStr,_tmpCountryStr,_tmpRemark,_tmpId,_tmpTime,_tmpOperateType,_tmpRegionID,_tmpRegionName,_tmpPoiState,_tmpPoiType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT() FROM poi_collects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateUserId(final String userId, final String oldUserId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId_1.acquire();
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (oldUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldUserId);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserId_1.release(_stmt);
    }
  }

  @Override
  public void updateUserId(final String userId, final String oldUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId_2.acquire();
    int _argIndex;
    _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (oldUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldUserId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserId_2.release(_stmt);
    }
  }

  @Override
  public void updateRemarkByLocation(final String userId, final String remark, final int time, final int operateType, final double lat, final double lng) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemarkByLocation.acquire();
    int _argIndex;
    _argIndex = 1;
    if (remark == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remark);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, operateType);
    _argIndex = 4;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    _stmt.bindDouble(_argIndex, lat);
    _argIndex = 6;
    _stmt.bindDouble(_argIndex, lat);
    _argIndex = 7;
    _stmt.bindDouble(_argIndex, lng);
    _argIndex = 8;
    _stmt.bindDouble(_argIndex, lng);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemarkByLocation.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
