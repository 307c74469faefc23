/*
 * Stores UserInfoData entities in the USERINFO table for greenDAO, six text columns keyed by the
 * NODE_ID string. The Property indexes, the createTable column order, the bindValues slots (index
 * + 1) and the readEntity cursor offsets describe one layout and must be edited together. Because
 * the key is the text node id rather than a rowid, an entity's key is known before insert and
 * stays unchanged after it. The layout is the same as the FRIENDINFO table's; only the table name
 * differs.
 */
package com.fenlalor.pcn.rongyun.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USERINFO".
*/
public class UserDao extends AbstractDao<UserInfoData, String> {

    /**
     * Table name used by createTable and dropTable, which write it literally rather than through
     * this constant.
     */
    public static final String TABLENAME = "USERINFO";

    /**
     * Properties of entity UserInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * NodeId is the only property flagged as primary key and sits at position 0 of the column
         * order.
         */
        public final static Property NodeId = new Property(0, String.class, "NodeId", true, "NODE_ID");
        public final static Property NodeCode = new Property(1, String.class, "NodeCode", false, "NODE_CODE");
        public final static Property NodeName = new Property(2, String.class, "NodeName", false, "NODE_NAME");
        public final static Property AppPhoto = new Property(3, String.class, "AppPhoto", false, "APP_PHOTO");
        public final static Property Nickname = new Property(4, String.class, "Nickname", false, "NICKNAME");
        public final static Property Remarks = new Property(5, String.class, "Remarks", false, "REMARKS");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the call succeeds on a database that already has this table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "USERINFO (" + //
                "'NODE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: NodeId
                "'NODE_CODE' TEXT," + // 1: NodeCode
                "'NODE_NAME' TEXT," + // 2: NodeName
                "'APP_PHOTO' TEXT," + // 3: AppPhoto
                "'NICKNAME' TEXT," + // 4: Nickname
                "'REMARKS' TEXT);"); // 5: Remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is absent, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "USERINFO";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfoData entity) {
        // The statement is shared between entities and null fields are not bound below, so
        // clearing first prevents a leftover value from the previous row; unbound parameters are
        // NULL in SQLite.
        stmt.clearBindings();
        // No null check here because NODE_ID is the NOT NULL primary key.
        stmt.bindString(1, entity.getNodeId());
 
        String NodeCode = entity.getNodeCode();
        if (NodeCode != null) {
            stmt.bindString(2, NodeCode);
        }
 
        String NodeName = entity.getNodeName();
        if (NodeName != null) {
            stmt.bindString(3, NodeName);
        }
 
        String AppPhoto = entity.getAppPhoto();
        if (AppPhoto != null) {
            stmt.bindString(4, AppPhoto);
        }
 
        String Nickname = entity.getNickname();
        if (Nickname != null) {
            stmt.bindString(5, Nickname);
        }
 
        // Example: an entity with remarks set but a null nickname binds slot 6 and leaves slot 5
        // unbound, so NICKNAME is stored as NULL.
        String REMARKS = entity.getRemarks();
        if (REMARKS != null) {
            stmt.bindString(6, REMARKS);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns begin partway along a wider cursor row; the key is
        // the first of them.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoData readEntity(Cursor cursor, int offset) {
        // Arguments are positional in column order; nullable columns map SQL NULL to a Java null,
        // and NODE_ID is read without a check because the schema forbids NULL there.
        UserInfoData entity = new UserInfoData( //
            cursor.getString(offset + 0), // NodeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // NodeCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // NodeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AppPhoto
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Remarks
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoData entity, int offset) {
        // Refreshes an existing instance in place, with the same offsets as the constructor form
        // above.
        entity.setNodeId(cursor.getString(offset + 0));
        entity.setNodeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNodeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInfoData entity, long rowId) {
        // The key comes from the entity, not from the rowid returned by the insert.
        return entity.getNodeId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfoData entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getNodeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh rows of this table in place.
        return true;
    }
    
}
