/*
 * Maps HSChannel objects to rows of the HSCHANNEL table, keyed by the text column CHANNEL_KEY.
 * createTable and dropTable run the DDL. bindValues writes the fifteen fields into statement
 * parameters 1 to 15, and the two readEntity methods read cursor columns offset+0 to offset+14.
 * Because of this, the Properties ordinals, the CREATE TABLE column order, the bind indexes and
 * the cursor offsets must change together. The key comes from the entity itself, not from SQLite,
 * so after an insert updateKeyAfterInsert hands back the channelKey that is already set.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.peanutwifimodel.db.entity.infoflow.HSChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSCHANNEL".
*/
public class HSChannelDao extends AbstractDao<HSChannel, String> {

    /**
     * Same name as the quoted table name built into createTable and dropTable.
     */
    public static final String TABLENAME = "HSCHANNEL";

    /**
     * Properties of entity HSChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal equals the column's position, which readEntity adds to offset. Only ChannelKey
         * is marked as key.
         */
        public final static Property ChannelKey = new Property(0, String.class, "channelKey", true, "CHANNEL_KEY");
        public final static Property ChannelDescribe = new Property(1, String.class, "channelDescribe", false, "CHANNEL_DESCRIBE");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property CityName = new Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static Property ChannelName = new Property(4, String.class, "channelName", false, "CHANNEL_NAME");
        /**
         * Integer columns use the boxed type, so a SQL NULL comes back as null, not 0.
         */
        public final static Property ShowType = new Property(5, Integer.class, "showType", false, "SHOW_TYPE");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property IsShow = new Property(7, Integer.class, "isShow", false, "IS_SHOW");
        public final static Property PicUrl = new Property(8, String.class, "picUrl", false, "PIC_URL");
        public final static Property IsLocal = new Property(9, Integer.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsEdit = new Property(10, Integer.class, "isEdit", false, "IS_EDIT");
        public final static Property IsRecommend = new Property(11, Integer.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property IsLink = new Property(12, Integer.class, "isLink", false, "IS_LINK");
        public final static Property SrcType = new Property(13, Integer.class, "srcType", false, "SRC_TYPE");
        public final static Property LinkUrl = new Property(14, String.class, "linkUrl", false, "LINK_URL");
    }


    /**
     * Builds a DAO that has no session; DaoSession uses the two-argument constructor instead.
     */
    public HSChannelDao(DaoConfig config) {
        super(config);
    }
    
    public HSChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "HSCHANNEL", so
        // running it on an existing table does nothing; with false, SQLite rejects it if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HSCHANNEL\" (" + //
                "\"CHANNEL_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: channelKey
                "\"CHANNEL_DESCRIBE\" TEXT," + // 1: channelDescribe
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"CITY_NAME\" TEXT," + // 3: cityName
                "\"CHANNEL_NAME\" TEXT," + // 4: channelName
                "\"SHOW_TYPE\" INTEGER," + // 5: showType
                "\"TYPE\" INTEGER," + // 6: type
                "\"IS_SHOW\" INTEGER," + // 7: isShow
                "\"PIC_URL\" TEXT," + // 8: picUrl
                "\"IS_LOCAL\" INTEGER," + // 9: isLocal
                "\"IS_EDIT\" INTEGER," + // 10: isEdit
                "\"IS_RECOMMEND\" INTEGER," + // 11: isRecommend
                "\"IS_LINK\" INTEGER," + // 12: isLink
                "\"SRC_TYPE\" INTEGER," + // 13: srcType
                "\"LINK_URL\" TEXT);"); // 14: linkUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSCHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSChannel entity) {
        // Prepared statements are reused across entities, and a null field is skipped rather than
        // bound. Clearing first leaves skipped parameters as NULL; without it, the previous
        // entity's value would stay bound at that index.
        stmt.clearBindings();
 
        // If channelKey is null, parameter 1 stays NULL, and SQLite refuses the row because of the
        // NOT NULL primary key.
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(1, channelKey);
        }
 
        String channelDescribe = entity.getChannelDescribe();
        if (channelDescribe != null) {
            stmt.bindString(2, channelDescribe);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
 
        Integer showType = entity.getShowType();
        if (showType != null) {
            // The Integer is unboxed and widened to long, so a value such as 3 is stored as
            // INTEGER 3.
            stmt.bindLong(6, showType);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Integer isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(8, isShow);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(9, picUrl);
        }
 
        Integer isLocal = entity.getIsLocal();
        if (isLocal != null) {
            stmt.bindLong(10, isLocal);
        }
 
        Integer isEdit = entity.getIsEdit();
        if (isEdit != null) {
            stmt.bindLong(11, isEdit);
        }
 
        Integer isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            stmt.bindLong(12, isRecommend);
        }
 
        Integer isLink = entity.getIsLink();
        if (isLink != null) {
            stmt.bindLong(13, isLink);
        }
 
        Integer srcType = entity.getSrcType();
        if (srcType != null) {
            stmt.bindLong(14, srcType);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(15, linkUrl);
        }
    }

    /**
     * Binds the same values to a plain Android SQLiteStatement. The indexes and null checks must
     * match the DatabaseStatement overload above, or rows would differ depending on which
     * statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HSChannel entity) {
        stmt.clearBindings();
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(1, channelKey);
        }
 
        String channelDescribe = entity.getChannelDescribe();
        if (channelDescribe != null) {
            stmt.bindString(2, channelDescribe);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
 
        Integer showType = entity.getShowType();
        if (showType != null) {
            stmt.bindLong(6, showType);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Integer isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(8, isShow);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(9, picUrl);
        }
 
        Integer isLocal = entity.getIsLocal();
        if (isLocal != null) {
            stmt.bindLong(10, isLocal);
        }
 
        Integer isEdit = entity.getIsEdit();
        if (isEdit != null) {
            stmt.bindLong(11, isEdit);
        }
 
        Integer isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            stmt.bindLong(12, isRecommend);
        }
 
        Integer isLink = entity.getIsLink();
        if (isLink != null) {
            stmt.bindLong(13, isLink);
        }
 
        Integer srcType = entity.getSrcType();
        if (srcType != null) {
            stmt.bindLong(14, srcType);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(15, linkUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column. The offset lets this DAO read its columns from inside a
        // wider cursor: if HSCHANNEL's columns start at column 5 of a join, the key is read from
        // column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HSChannel readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. Each isNull check keeps NULL as null,
        // because Android's getInt returns 0 for NULL. So a NULL SHOW_TYPE gives showType null,
        // while a stored 0 gives 0.
        HSChannel entity = new HSChannel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channelKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelDescribe
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // showType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isShow
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picUrl
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isLocal
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isEdit
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isRecommend
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isLink
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // srcType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // linkUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HSChannel entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same column-to-field
        // mapping as the constructor-based readEntity. Callers that already hold the object
        // therefore see the row's current values.
        entity.setChannelKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChannelDescribe(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShowType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsShow(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPicUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsLocal(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsEdit(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsRecommend(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsLink(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSrcType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLinkUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final String updateKeyAfterInsert(HSChannel entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied channelKey, not SQLite's row id.
        return entity.getChannelKey();
    }
    
    @Override
    public String getKey(HSChannel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getChannelKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HSChannel entity) {
        // True only when channelKey is set; an entity with channelKey null counts as having no
        // key.
        return entity.getChannelKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write database values back into existing instances through
        // the setter-based readEntity.
        return true;
    }
    
}
