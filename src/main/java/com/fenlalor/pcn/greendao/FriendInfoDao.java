/*
 * greenDAO data-access object mapping FriendInfo to the FRIEND_INFO table. Properties lists ten
 * columns whose ordinals match both the CREATE TABLE order and the cursor offsets used when
 * reading: ordinal 0 is the auto-increment _id, 1 is the unique NODEID and 2 to 9 the remaining
 * text columns. Writes go through bindValues, which binds the key at parameter 1 and the nine
 * strings at 2 to 10; reads go through readKey and readEntity, which turn SQL NULL into Java null.
 * After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.fenlalor.pcn.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_INFO": the same columns as USER_INFO, one row per friend.
 */
public class FriendInfoDao extends AbstractDao<FriendInfo, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "FRIEND_INFO";

    public static class Properties {
        /**
         * true marks _id as the primary key; ordinal 0 is also its offset within the entity's
         * columns in a cursor row.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        public final static Property Nodeid = new Property(1, String.class, "nodeid", false, "NODEID");
        public final static Property Nodecode = new Property(2, String.class, "nodecode", false, "NODECODE");
        public final static Property Nodename = new Property(3, String.class, "nodename", false, "NODENAME");
        public final static Property Appphoto = new Property(4, String.class, "appphoto", false, "APPPHOTO");
        public final static Property Gradename = new Property(5, String.class, "gradename", false, "GRADENAME");
        public final static Property Gradeid = new Property(6, String.class, "gradeid", false, "GRADEID");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property Remarks = new Property(8, String.class, "remarks", false, "REMARKS");
        public final static Property Mobileno = new Property(9, String.class, "mobileno", false, "MOBILENO");
    }

    public FriendInfoDao(DaoConfig config) {
        super(config);
    }

    public FriendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"NODEID\" TEXT UNIQUE ," + // 1: nodeid
                "\"NODECODE\" TEXT," + // 2: nodecode
                "\"NODENAME\" TEXT," + // 3: nodename
                "\"APPPHOTO\" TEXT," + // 4: appphoto
                "\"GRADENAME\" TEXT," + // 5: gradename
                "\"GRADEID\" TEXT," + // 6: gradeid
                "\"NICKNAME\" TEXT," + // 7: nickname
                "\"REMARKS\" TEXT," + // 8: remarks
                "\"MOBILENO\" TEXT);"); // 9: mobileno
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO\"");
    }

    /**
     * Order must follow columns 1 to 9: the value at index i binds to parameter i + 2 because
     * parameter 1 is the key, so nickname at index 6 binds to parameter 8, the NICKNAME column.
     */
    private static String[] columns(FriendInfo entity) {
        return new String[]{entity.getNodeid(), entity.getNodecode(), entity.getNodename(), entity.getAppphoto(),
                entity.getGradename(), entity.getGradeid(), entity.getNickname(), entity.getRemarks(), entity.getMobileno()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInfo entity) {
        // Null fields are skipped rather than bound, so without clearing, a statement reused for
        // the next entity would keep the previous entity's values in those slots.
        stmt.clearBindings();
        // A null key leaves parameter 1 as NULL, so SQLite picks the next row id on insert.
        if (entity.getKeyid() != null) {
            stmt.bindLong(1, entity.getKeyid());
        }
        String[] values = columns(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInfo entity) {
        // Same binding as the DatabaseStatement version, for a plain Android SQLiteStatement.
        stmt.clearBindings();
        if (entity.getKeyid() != null) {
            stmt.bindLong(1, entity.getKeyid());
        }
        String[] values = columns(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL column instead of the 0 that getLong would give.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public FriendInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so column offset + i holds
        // property i even when other columns come first.
        return new FriendInfo(readKey(cursor, offset), string(cursor, offset + 1), string(cursor, offset + 2),
                string(cursor, offset + 3), string(cursor, offset + 4), string(cursor, offset + 5), string(cursor, offset + 6),
                string(cursor, offset + 7), string(cursor, offset + 8), string(cursor, offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, FriendInfo entity, int offset) {
        // Overwrites every field, with null where the column is NULL, so nothing from the object's
        // previous state survives.
        entity.setKeyid(readKey(cursor, offset));
        entity.setNodeid(string(cursor, offset + 1));
        entity.setNodecode(string(cursor, offset + 2));
        entity.setNodename(string(cursor, offset + 3));
        entity.setAppphoto(string(cursor, offset + 4));
        entity.setGradename(string(cursor, offset + 5));
        entity.setGradeid(string(cursor, offset + 6));
        entity.setNickname(string(cursor, offset + 7));
        entity.setRemarks(string(cursor, offset + 8));
        entity.setMobileno(string(cursor, offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendInfo entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column is the row id, so the entity now carries its
        // _id.
        entity.setKeyid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getKeyid() : null;
    }

    @Override
    public boolean hasKey(FriendInfo entity) {
        return entity.getKeyid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type may be updated in place.
        return true;
    }
}
