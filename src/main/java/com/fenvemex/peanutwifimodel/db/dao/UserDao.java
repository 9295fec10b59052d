/*
 * Stores User profiles in a 26-column SQLite table keyed by an integer id that aliases SQLite's
 * rowid. The greenDAO base class calls bindValues to write every field into an insert or update
 * statement. It calls readKey and the two readEntity forms to rebuild a key or a whole User from a
 * cursor row, and updateKeyAfterInsert to copy the assigned row id into the entity. One column
 * order ties these together: the property with ordinal N sits at cursor column offset+N and
 * statement parameter N+1. Three int fields map to NOT NULL columns and are handled without null
 * checks; the other columns carry no NOT NULL constraint.
 */
package com.fenvemex.peanutwifimodel.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.peanutwifimodel.db.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must match the column's position in createTable and in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * uuid is plain TEXT with no UNIQUE constraint, so several rows may share one value.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Ucode = new Property(2, String.class, "ucode", false, "UCODE");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadUrl = new Property(4, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Fav = new Property(6, String.class, "fav", false, "FAV");
        /**
         * Integer-typed fields such as sex are stored in INTEGER columns and may be null;
         * bindValues widens them to long.
         */
        public final static Property Sex = new Property(7, Integer.class, "sex", false, "SEX");
        /**
         * birthday is an Integer kept in an INTEGER column, not a date type; the value passes
         * through unchanged.
         */
        public final static Property Birthday = new Property(8, Integer.class, "birthday", false, "BIRTHDAY");
        public final static Property Point = new Property(9, Integer.class, "point", false, "POINT");
        public final static Property Level = new Property(10, Integer.class, "level", false, "LEVEL");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property Region = new Property(12, String.class, "region", false, "REGION");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property IsSafe = new Property(14, Integer.class, "isSafe", false, "IS_SAFE");
        public final static Property LevelTitle = new Property(15, String.class, "levelTitle", false, "LEVEL_TITLE");
        public final static Property Experience = new Property(16, Integer.class, "experience", false, "EXPERIENCE");
        public final static Property LevelPicUrl = new Property(17, String.class, "levelPicUrl", false, "LEVEL_PIC_URL");
        public final static Property BindThirdSource = new Property(18, String.class, "bindThirdSource", false, "BIND_THIRD_SOURCE");
        public final static Property VipType = new Property(19, Integer.class, "vipType", false, "VIP_TYPE");
        /**
         * vipExpiredTime is stored as TEXT, unlike the numeric Integer fields around it.
         */
        public final static Property VipExpiredTime = new Property(20, String.class, "vipExpiredTime", false, "VIP_EXPIRED_TIME");
        /**
         * int.class rather than Integer: isSetSecurity, isSetTaste and status are declared as
         * primitives, matching their NOT NULL columns.
         */
        public final static Property IsSetSecurity = new Property(21, int.class, "isSetSecurity", false, "IS_SET_SECURITY");
        public final static Property RegisterGetMoney = new Property(22, String.class, "registerGetMoney", false, "REGISTER_GET_MONEY");
        public final static Property IsSetTaste = new Property(23, int.class, "isSetTaste", false, "IS_SET_TASTE");
        public final static Property LastLoginDeviceCode = new Property(24, String.class, "lastLoginDeviceCode", false, "LAST_LOGIN_DEVICE_CODE");
        public final static Property Status = new Property(25, int.class, "status", false, "STATUS");
    }

    /**
     * config carries the table metadata the base class works from; daoSession is passed through
     * unchanged.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE and fails if USER already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id, as INTEGER PRIMARY KEY, aliases the rowid and is filled in by SQLite when inserted
        // as NULL. Only the three primitive-backed columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"UCODE\" TEXT," + // 2: ucode
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"HEAD_URL\" TEXT," + // 4: headUrl
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"FAV\" TEXT," + // 6: fav
                "\"SEX\" INTEGER," + // 7: sex
                "\"BIRTHDAY\" INTEGER," + // 8: birthday
                "\"POINT\" INTEGER," + // 9: point
                "\"LEVEL\" INTEGER," + // 10: level
                "\"REMARK\" TEXT," + // 11: remark
                "\"REGION\" TEXT," + // 12: region
                "\"USER_ID\" TEXT," + // 13: userId
                "\"IS_SAFE\" INTEGER," + // 14: isSafe
                "\"LEVEL_TITLE\" TEXT," + // 15: levelTitle
                "\"EXPERIENCE\" INTEGER," + // 16: experience
                "\"LEVEL_PIC_URL\" TEXT," + // 17: levelPicUrl
                "\"BIND_THIRD_SOURCE\" TEXT," + // 18: bindThirdSource
                "\"VIP_TYPE\" INTEGER," + // 19: vipType
                "\"VIP_EXPIRED_TIME\" TEXT," + // 20: vipExpiredTime
                "\"IS_SET_SECURITY\" INTEGER NOT NULL," + // 21: isSetSecurity
                "\"REGISTER_GET_MONEY\" TEXT," + // 22: registerGetMoney
                "\"IS_SET_TASTE\" INTEGER NOT NULL," + // 23: isSetTaste
                "\"LAST_LOGIN_DEVICE_CODE\" TEXT," + // 24: lastLoginDeviceCode
                "\"STATUS\" INTEGER NOT NULL);"); // 25: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS so dropping a missing table is not an error; false makes
        // that case fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Null fields below are skipped rather than bound. Clearing first stops a parameter from
        // keeping a value bound for an earlier User and writing it into this one.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the row id, usually one more than
        // the largest in use.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String ucode = entity.getUcode();
        if (ucode != null) {
            stmt.bindString(3, ucode);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String fav = entity.getFav();
        if (fav != null) {
            stmt.bindString(7, fav);
        }

        Integer sex = entity.getSex();
        if (sex != null) {
            // Integer values are widened to long for bindLong; reading them back with getInt
            // returns the same value.
            stmt.bindLong(8, sex);
        }

        Integer birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(9, birthday);
        }

        Integer point = entity.getPoint();
        if (point != null) {
            stmt.bindLong(10, point);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(11, level);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(13, region);
        }

        String userId = entity.getUserId();
        // userId is a separate TEXT column from the integer _id key; the two are never compared or
        // synchronized here.
        if (userId != null) {
            stmt.bindString(14, userId);
        }

        Integer isSafe = entity.getIsSafe();
        if (isSafe != null) {
            stmt.bindLong(15, isSafe);
        }

        String levelTitle = entity.getLevelTitle();
        if (levelTitle != null) {
            stmt.bindString(16, levelTitle);
        }

        Integer experience = entity.getExperience();
        if (experience != null) {
            stmt.bindLong(17, experience);
        }

        String levelPicUrl = entity.getLevelPicUrl();
        if (levelPicUrl != null) {
            stmt.bindString(18, levelPicUrl);
        }

        String bindThirdSource = entity.getBindThirdSource();
        if (bindThirdSource != null) {
            stmt.bindString(19, bindThirdSource);
        }

        Integer vipType = entity.getVipType();
        if (vipType != null) {
            stmt.bindLong(20, vipType);
        }

        String vipExpiredTime = entity.getVipExpiredTime();
        if (vipExpiredTime != null) {
            stmt.bindString(21, vipExpiredTime);
        }
        // Bound unconditionally, matching the int.class property and the NOT NULL IS_SET_SECURITY
        // column; parameter 22 is ordinal 21 plus one.
        stmt.bindLong(22, entity.getIsSetSecurity());

        String registerGetMoney = entity.getRegisterGetMoney();
        if (registerGetMoney != null) {
            stmt.bindString(23, registerGetMoney);
        }
        // Same for isSetTaste at ordinal 23, parameter 24.
        stmt.bindLong(24, entity.getIsSetTaste());

        String lastLoginDeviceCode = entity.getLastLoginDeviceCode();
        if (lastLoginDeviceCode != null) {
            stmt.bindString(25, lastLoginDeviceCode);
        }
        // status, ordinal 25, is the last parameter, 26.
        stmt.bindLong(26, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Adapts the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a User from 26 consecutive columns starting at offset; e.g. with offset 4, id is
        // column 4, nickName column 7 and status column 29. Nullable columns are tested with
        // isNull first, so they become null instead of whatever getInt or getString would return
        // for NULL.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ucode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fav
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // point
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // level
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // region
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isSafe
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // levelTitle
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // experience
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // levelPicUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bindThirdSource
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // vipType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // vipExpiredTime
            cursor.getInt(offset + 21), // isSetSecurity
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // registerGetMoney
            cursor.getInt(offset + 23), // isSetTaste
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lastLoginDeviceCode
            cursor.getInt(offset + 25) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User in place using the same offsets and null handling as the
        // constructor form. Every field is overwritten, including ones the row leaves null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFav(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPoint(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLevel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRegion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsSafe(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setLevelTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExperience(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLevelPicUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBindThirdSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVipType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setVipExpiredTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Read without an isNull check because IS_SET_SECURITY is NOT NULL; the same holds for
        // isSetTaste and status below.
        entity.setIsSetSecurity(cursor.getInt(offset + 21));
        entity.setRegisterGetMoney(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsSetTaste(cursor.getInt(offset + 23));
        entity.setLastLoginDeviceCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStatus(cursor.getInt(offset + 25));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Since _id aliases the rowid, the row id SQLite returned for the insert is the key; it is
        // stored in the entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Accepts a null entity by returning null; hasKey below requires a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // False while the id is null, as for a User never inserted and never given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity is changed through its setters by readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert when they update an existing instance.
        return true;
    }

}
