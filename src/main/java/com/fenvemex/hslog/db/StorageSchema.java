/*
 * Names the database file, its version and the two tables with their columns. Both tables reuse
 * _id and data1 to data5, so the same column name holds different fields in each table. DB_VERSION
 * 2 makes LogDbHelper run onUpgrade on version 1 files.
 */
package com.fenvemex.hslog.db;

public class StorageSchema {
    public static final int DB_VERSION = 2;
    public static final String DB_NAME = "hslog.db";
    public static final String TABLE_TB1 = "tb1";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TB1_DATA1 = "data1";
    public static final String COLUMN_TB1_DATA2 = "data2";
    public static final String COLUMN_TB1_DATA3 = "data3";
    public static final String COLUMN_TB1_DATA4 = "data4";
    public static final String COLUMN_TB1_DATA5 = "data5";
    public static final String TABLE_TB2 = "tb2";
    public static final String COLUMN_TB2_DATA1 = "data1";
    public static final String COLUMN_TB2_DATA2 = "data2";
    public static final String COLUMN_TB2_DATA3 = "data3";
    public static final String COLUMN_TB2_DATA4 = "data4";
    public static final String COLUMN_TB2_DATA5 = "data5";
}
