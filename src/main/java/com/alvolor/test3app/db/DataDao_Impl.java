/*
 * Implements DataDao on a RoomDatabase. Writes run inside a transaction through adapters built
 * once in the constructor, which hold the SQL and bind entity fields to positional parameters.
 * Plain return types query synchronously on the caller's thread, while Single and Flowable results
 * wrap the query in a Callable that runs on each subscription. Every read acquires a pooled
 * RoomSQLiteQuery: synchronous reads release it in finally, and deferred ones release it only from
 * the Callable's finalize, so one bound statement serves every subscription.
 */
package com.alvolor.test3app.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvolor.test3app.model.Country;
import com.alvolor.test3app.model.TranslationItem;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataDao_Impl implements DataDao {
  // Shared by every adapter and query; it also provides the transactions that wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTranslationItem;

  private final EntityInsertionAdapter __insertionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTranslationItem;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllTranslation;

  public DataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid, while a non-zero id
    // is stored as given; OR ABORT makes a clash with an existing id fail the statement instead of
    // replacing the row.
    this.__insertionAdapterOfTranslationItem = new EntityInsertionAdapter<TranslationItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `translation_items`(`_id`,`source`,`result`,`lng_id_source`,`lng_id_result`,`timestamp`,`favorite`,`favorite_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslationItem value) {
        // Indexes follow the column order in createQuery: 1 _id, 2 source, 3 result, 4 and 5 the
        // language ids, 6 timestamp, 7 favorite, 8 favorite_timestamp.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL; numeric getters are bound directly.
        if (value.getSourceText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceText());
        }
        if (value.getResultText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultText());
        }
        stmt.bindLong(4, value.getLngIdSource());
        stmt.bindLong(5, value.getLngIdResult());
        stmt.bindLong(6, value.getTimestamp());
        stmt.bindLong(7, value.getFavorite());
        stmt.bindLong(8, value.getFavoriteTimestamp());
      }
    };
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as for translations: a Country with id 0 gets a generated _id, and that
        // generated id is what insertLanguageList returns for it.
        return "INSERT OR ABORT INTO `country`(`_id`,`name`,`lng`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLng());
        }
      }
    };
    this.__updateAdapterOfTranslationItem = new EntityDeletionOrUpdateAdapter<TranslationItem>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all eight columns of the row found by _id; an item whose id is not in the table
        // updates nothing and raises no error.
        return "UPDATE OR ABORT `translation_items` SET `_id` = ?,`source` = ?,`result` = ?,`lng_id_source` = ?,`lng_id_result` = ?,`timestamp` = ?,`favorite` = ?,`favorite_timestamp` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslationItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getSourceText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceText());
        }
        if (value.getResultText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultText());
        }
        stmt.bindLong(4, value.getLngIdSource());
        stmt.bindLong(5, value.getLngIdResult());
        stmt.bindLong(6, value.getTimestamp());
        stmt.bindLong(7, value.getFavorite());
        stmt.bindLong(8, value.getFavoriteTimestamp());
        // Parameter 9 is the WHERE key, so the row is matched by the item's current id.
        stmt.bindLong(9, value.getId());
      }
    };
    // Compiled once and reused; each acquire must be paired with a release, which
    // removeAllTranslation does in its finally block.
    this.__preparedStmtOfRemoveAllTranslation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM translation_items";
        return _query;
      }
    };
  }

  @Override
  public long insertTranslation(TranslationItem item) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back before the exception propagates.
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, which equals _id when 0 was passed and SQLite generated
      // it.
      long _result = __insertionAdapterOfTranslationItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    }     finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertLanguageList(List<Country> countries) {
    __db.beginTransaction();
    try {
      // All countries go in one transaction: if one insert aborts, for example on a duplicate _id,
      // none of the list is kept.
      long[] _result = __insertionAdapterOfCountry.insertAndReturnIdsArray(countries);
      __db.setTransactionSuccessful();
      return _result;
    }     finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTranslation(TranslationItem item) {
    __db.beginTransaction();
    try {
      // handle binds the item and runs the UPDATE; the count of affected rows it reports is not
      // used.
      __updateAdapterOfTranslationItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAllTranslation() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back to its pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllTranslation.acquire();
    __db.beginTransaction();
    try {
      // Empties translation_items; once the transaction commits, Room's invalidation of that table
      // makes the Flowables from getTranslationList and getTranslationFavoriteList emit again, now
      // with empty lists.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllTranslation.release(_stmt);
    }
  }

  @Override
  public Single<Integer> getCountLanguage() {
    final String _sql = "SELECT COUNT(*) FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs here: the query executes on subscription, on whatever scheduler the subscriber
    // chose, and again on every later subscription.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields exactly one non-null row, so an empty table produces
          // 0 rather than taking the null branches.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // Reached only if the cursor had no row or a NULL count; the Single then fails with
          // EmptyResultSetException instead of emitting.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query cannot be released after call because the same Single may be subscribed
      // again, so release waits until the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TranslationItem>> getTranslationList() {
    final String _sql = "SELECT * FROM translation_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable runs the Callable once on subscription and again whenever a write invalidates
    // translation_items, emitting a fresh list each time.
    return RxRoom.createFlowable(__db, new String[]{"translation_items"}, new Callable<List<TranslationItem>>() {
      @Override
      public List<TranslationItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name on each run; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException, which ends the Flowable with an
          // error.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfSourceText = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfResultText = _cursor.getColumnIndexOrThrow("result");
          final int _cursorIndexOfLngIdSource = _cursor.getColumnIndexOrThrow("lng_id_source");
          final int _cursorIndexOfLngIdResult = _cursor.getColumnIndexOrThrow("lng_id_result");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
          final int _cursorIndexOfFavoriteTimestamp = _cursor.getColumnIndexOrThrow("favorite_timestamp");
          // Sized to the row count; an empty table emits an empty list, not an error.
          final List<TranslationItem> _result = new ArrayList<TranslationItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TranslationItem _item;
            // Each row becomes a new TranslationItem filled through setters, reading the same
            // columns the insertion adapter binds.
            _item = new TranslationItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSourceText;
            _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            _item.setSourceText(_tmpSourceText);
            final String _tmpResultText;
            _tmpResultText = _cursor.getString(_cursorIndexOfResultText);
            _item.setResultText(_tmpResultText);
            final int _tmpLngIdSource;
            _tmpLngIdSource = _cursor.getInt(_cursorIndexOfLngIdSource);
            _item.setLngIdSource(_tmpLngIdSource);
            final int _tmpLngIdResult;
            _tmpLngIdResult = _cursor.getInt(_cursorIndexOfLngIdResult);
            _item.setLngIdResult(_tmpLngIdResult);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final int _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _item.setFavorite(_tmpFavorite);
            final long _tmpFavoriteTimestamp;
            _tmpFavoriteTimestamp = _cursor.getLong(_cursorIndexOfFavoriteTimestamp);
            _item.setFavoriteTimestamp(_tmpFavoriteTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TranslationItem>> getTranslationFavoriteList() {
    final String _sql = "SELECT * FROM translation_items WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the whole translation_items table, so any write there, even one that leaves
    // favorites unchanged, re-runs this query.
    return RxRoom.createFlowable(__db, new String[]{"translation_items"}, new Callable<List<TranslationItem>>() {
      @Override
      public List<TranslationItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfSourceText = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfResultText = _cursor.getColumnIndexOrThrow("result");
          final int _cursorIndexOfLngIdSource = _cursor.getColumnIndexOrThrow("lng_id_source");
          final int _cursorIndexOfLngIdResult = _cursor.getColumnIndexOrThrow("lng_id_result");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
          final int _cursorIndexOfFavoriteTimestamp = _cursor.getColumnIndexOrThrow("favorite_timestamp");
          final List<TranslationItem> _result = new ArrayList<TranslationItem>(_cursor.getCount());
          // Only rows whose favorite column equals exactly 1 arrive here; they are mapped the same
          // way as in getTranslationList.
          while(_cursor.moveToNext()) {
            final TranslationItem _item;
            _item = new TranslationItem();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSourceText;
            _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            _item.setSourceText(_tmpSourceText);
            final String _tmpResultText;
            _tmpResultText = _cursor.getString(_cursorIndexOfResultText);
            _item.setResultText(_tmpResultText);
            final int _tmpLngIdSource;
            _tmpLngIdSource = _cursor.getInt(_cursorIndexOfLngIdSource);
            _item.setLngIdSource(_tmpLngIdSource);
            final int _tmpLngIdResult;
            _tmpLngIdResult = _cursor.getInt(_cursorIndexOfLngIdResult);
            _item.setLngIdResult(_tmpLngIdResult);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final int _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _item.setFavorite(_tmpFavorite);
            final long _tmpFavoriteTimestamp;
            _tmpFavoriteTimestamp = _cursor.getLong(_cursorIndexOfFavoriteTimestamp);
            _item.setFavoriteTimestamp(_tmpFavoriteTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Country> getLanguageSingle(int id) {
    final String _sql = "SELECT * FROM country WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here, so every subscription to the returned Single queries the same
    // id.
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<Country>() {
      @Override
      public Country call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final Country _result;
          // Only the first row is mapped; any further rows with the same _id are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Country();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            _result.setLng(_tmpLng);
          } else {
            _result = null;
          }
          // A missing id makes the Single fail with EmptyResultSetException, whereas
          // getLanguage(int) returns null for the same case.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Country getLanguage(int id) {
    final String _sql = "SELECT * FROM country WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Runs synchronously on the calling thread, unlike getLanguageSingle.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final Country _result;
      if(_cursor.moveToFirst()) {
        _result = new Country();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
      } else {
        // No row for the id yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The query has finished, so the pooled statement is released immediately, after the cursor
      // is closed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Country getLanguage(String language) {
    final String _sql = "SELECT * FROM country WHERE lng = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language is bound as NULL, and lng = NULL is never true in SQL, so a null argument
    // always returns null.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final Country _result;
      // If several rows share the lng value, only the first one SQLite returns is mapped; with no
      // match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new Country();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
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
  public Single<List<Country>> getLanguageList() {
    // Sorted by name, so the list order follows name under SQLite's default collation rather than
    // _id.
    final String _sql = "SELECT * FROM country ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          // An empty country table emits an empty list; the Single fails here only if the query
          // itself throws.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            _item = new Country();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on garbage collection, for the same reason as in getCountLanguage.
        _statement.release();
      }
    });
  }
}
