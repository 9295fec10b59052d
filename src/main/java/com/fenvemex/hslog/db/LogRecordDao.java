/*
 * Persists LogRecord rows in tb1 and merges repeats. A record with the same type, code, name and
 * message as a stored row whose payload is under 5000 characters has its JSON entries appended to
 * that row instead of getting a new one. Reads return up to five rows, and deletes work by an id
 * cutoff. Every public method locks the shared LogDbHelper, which KvLogDao also locks, so tb1 and
 * tb2 work never overlaps.
 */
package com.fenvemex.hslog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LogRecordDao {
    private LogDbHelper dbHelper;

    public LogRecordDao(Context context) {
        dbHelper = LogDbHelper.getInstance(context);
    }

    /**
     * Returns the id of the merged or inserted row and stores it in the record. It returns -1 when
     * the database is not open, the insert fails or any exception is thrown; exceptions are
     * swallowed here.
     */
    public long saveRecord(LogRecord record) {
        synchronized (dbHelper) {
            try {
                SQLiteDatabase database = dbHelper.getReadableDatabase();
                if (!database.isOpen()) {
                    return -1;
                }

                long id = findExistingId(database, record);
                // Example: two errors with type 1, code 5, name "net" and message "timeout" share
                // one row, whose payload grows to two entries.
                if (id > -1) {
                    record.setId((int) id);
                    updatePayload(database, record);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(StorageSchema.COLUMN_TB1_DATA1, record.getType());
                    values.put(StorageSchema.COLUMN_TB1_DATA2, record.getCode());
                    values.put(StorageSchema.COLUMN_TB1_DATA3, record.getName());
                    values.put(StorageSchema.COLUMN_TB1_DATA4, record.getMessage());
                    values.put(StorageSchema.COLUMN_TB1_DATA5, record.getPayload());
                    id = database.insert(StorageSchema.TABLE_TB1, null, values);
                    if (id > -1) {
                        record.setId((int) id);
                    }
                }
                database.close();
                return id;
            } catch (Exception ignored) {
            }
            return -1;
        }
    }

    public void deleteRecordsUpTo(int maxId) {
        synchronized (dbHelper) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            if (database.isOpen()) {
                // A maxId of 0 or below drops the WHERE clause and empties tb1, while maxId 7
                // deletes ids 1 to 7.
                String whereClause = (maxId > 0) ? StorageSchema.COLUMN_ID + "<=" + maxId : null;
                String sql = whereClause == null ? "DELETE FROM " + StorageSchema.TABLE_TB1 : "DELETE FROM " + StorageSchema.TABLE_TB1 + " WHERE " + whereClause;
                database.execSQL(sql);
            }
            database.close();
        }
    }

    // Appends the record's entries to the JSON array already stored in the row
    private void updatePayload(SQLiteDatabase database, LogRecord record) {
        // For example, stored "[{a}]" plus new "[{b}]" drops the stored closing bracket and the
        // new opening bracket, joins them with a comma and gives "[{a},{b}]".
        String where = StorageSchema.COLUMN_ID + " = " + record.getId();
        // The new payload is bound as a parameter, so its text cannot break the statement. Both
        // payloads must be bracketed JSON arrays, as setEventContent produces, or the wrong
        // characters are trimmed.
        String sql = "UPDATE " + StorageSchema.TABLE_TB1 + " SET " + StorageSchema.COLUMN_TB1_DATA5 + "=SUBSTR(" + StorageSchema.COLUMN_TB1_DATA5 + ", 1, LENGTH(" + StorageSchema.COLUMN_TB1_DATA5 + ") - 1) || ',' || SUBSTR(?, 2) WHERE " + where;
        database.execSQL(sql, new Object[]{record.getPayload()});
    }

    private int findExistingId(SQLiteDatabase database, LogRecord record) {
        int id = -1;
        // Type and code are integers concatenated into the SQL, while message and name are bound
        // as arguments.
        String selection = StorageSchema.COLUMN_TB1_DATA1 + " = " + record.getType() +
                " AND " + StorageSchema.COLUMN_TB1_DATA4 + " = ?" +
                " AND " + StorageSchema.COLUMN_TB1_DATA2 + " = " + record.getCode() +
                " AND " + StorageSchema.COLUMN_TB1_DATA3 + " = ?" +
                " AND LENGTH(" + StorageSchema.COLUMN_TB1_DATA5 + ")<5000";
        String[] selectionArgs = new String[]{String.valueOf(record.getMessage()), String.valueOf(record.getName())};
        // When several rows match, the first one returned is used. The LENGTH cap means a row
        // stops absorbing merges once its payload reaches 5000 characters, and the next matching
        // record starts a new row.
        Cursor cursor = database.rawQuery("SELECT " + StorageSchema.COLUMN_ID + " FROM " + StorageSchema.TABLE_TB1 + " WHERE " + selection, selectionArgs);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex(StorageSchema.COLUMN_ID));
            }
            cursor.close();
        }
        return id;
    }

    public List getRecentRecords() {
        synchronized (dbHelper) {
            List records = new ArrayList();
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            // There is no ORDER BY, so the query does not fix which five rows come back or their
            // order.
            Cursor cursor = database.rawQuery("SELECT * FROM " + StorageSchema.TABLE_TB1 + " LIMIT 5", null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    LogRecord record = new LogRecord();
                    record.setId(cursor.getInt(cursor.getColumnIndex(StorageSchema.COLUMN_ID)));
                    record.setType(cursor.getInt(cursor.getColumnIndex(StorageSchema.COLUMN_TB1_DATA1)));
                    record.setCode(cursor.getInt(cursor.getColumnIndex(StorageSchema.COLUMN_TB1_DATA2)));
                    // Rebuilding through the setters keeps their defaults: a null name stays "",
                    // and an empty message leaves the message null.
                    record.setName(cursor.getString(cursor.getColumnIndex(StorageSchema.COLUMN_TB1_DATA3)));
                    record.setMessage(cursor.getString(cursor.getColumnIndex(StorageSchema.COLUMN_TB1_DATA4)));
                    record.setPayload(cursor.getString(cursor.getColumnIndex(StorageSchema.COLUMN_TB1_DATA5)));
                    records.add(record);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            database.close();
            return records;
        }
    }
}
