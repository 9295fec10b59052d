/*
 * Stores and reads key/timestamp pairs in table tb2 through the shared LogDbHelper. Each call
 * locks the helper, opens the database, runs one statement and closes it again. LogRecordDao locks
 * the same helper object, so work on the two tables never overlaps. Rows are read back in id order
 * in small batches and removed by an id cutoff.
 */
package com.fenvemex.hslog.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvemex.hslog.core.HSLogCore;

import java.util.ArrayList;
import java.util.List;

public class KvLogDao {
    private LogDbHelper dbHelper;
    /**
     * Created eagerly when the class is first used, so HSLogCore.appContext is read at that
     * moment; the helper is a process-wide singleton, so this context only matters if no helper
     * exists yet.
     */
    private static KvLogDao INSTANCE = new KvLogDao();

    public static KvLogDao getInstance() {
        return INSTANCE;
    }

    private KvLogDao() {
        dbHelper = LogDbHelper.getInstance(HSLogCore.appContext);
    }

    /**
     * Returns the new row id, or -1 if the database is not open or the insert fails; the id is
     * copied into the record, narrowed to int, only on success.
     */
    public long insert(KvLogRecord record) {
        synchronized (dbHelper) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            long id;
            if (database.isOpen()) {
                ContentValues values = new ContentValues();
                values.put(StorageSchema.COLUMN_TB2_DATA1, record.getKey());
                values.put(StorageSchema.COLUMN_TB2_DATA2, record.getTimestamp());
                id = database.insert(StorageSchema.TABLE_TB2, null, values);
                database.close();
                if (id != -1) {
                    record.setRecordId((int) id);
                }
            } else {
                id = -1;
            }
            return id;
        }
    }

    public void deleteUpTo(int maxId) {
        synchronized (dbHelper) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            if (database.isOpen()) {
                // Example: maxId 10 removes ids 1 to 10 and keeps 11 onward. maxId is concatenated
                // as an int, not bound.
                database.execSQL("DELETE FROM " + StorageSchema.TABLE_TB2 + " WHERE " + StorageSchema.COLUMN_ID + "<=" + maxId);
            }
            database.close();
        }
    }

    public List queryRecent() {
        List records = new ArrayList();
        synchronized (dbHelper) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            // Returns at most the ten lowest ids in ascending order, so the earliest inserts come
            // first; an empty table yields an empty list.
            Cursor cursor = database.rawQuery("SELECT * FROM " + StorageSchema.TABLE_TB2 + " ORDER BY " + StorageSchema.COLUMN_ID + " ASC LIMIT 10", null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    records.add(readRecord(cursor, null));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            return records;
        }
    }

    /**
     * Fills the given record, or a fresh one when null is passed. The cursor must include the _id,
     * data1 and data2 columns.
     */
    private KvLogRecord readRecord(Cursor cursor, KvLogRecord record) {
        if (record == null) {
            record = new KvLogRecord();
        }
        record.setRecordId(cursor.getInt(cursor.getColumnIndex(StorageSchema.COLUMN_ID)));
        record.setKey(cursor.getString(cursor.getColumnIndex(StorageSchema.COLUMN_TB2_DATA1)));
        record.setTimestamp(cursor.getLong(cursor.getColumnIndex(StorageSchema.COLUMN_TB2_DATA2)));
        return record;
    }
}
