/*
 * Maps UserInfo objects to and from the SQLite table USER_INFO for greenDAO. The static Properties
 * describe each column, createTable and dropTable manage the schema, bindValues writes an entity's
 * fields into a prepared statement, and readEntity and readKey rebuild entities from a cursor row.
 * One column order is shared by all of them: keyid is column and property 0, mobileno is 9, and
 * each bind position is that index plus one. Inserted rows get their generated id written back
 * through updateKeyAfterInsert, and getKey and hasKey let the base class tell new entities from
 * stored ones.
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
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * The same table name is also written into the SQL of createTable and dropTable, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index used by readEntity and bindValues; keyid is the
         * primary key and is stored in the "_id" column, not in a column named after the field.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        /**
         * NODEID is declared UNIQUE in createTable, so inserting a second row with the same
         * non-null nodeid fails, while SQLite still allows several rows whose NODEID is NULL.
         */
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


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the create succeeds on a database that already has the table; with
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after rows are deleted; the
        // column order here must match the Property indexes above.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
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
        // With ifExists false, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first matters because a prepared statement is reused across entities: a null
        // field is simply not bound, so without this step it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null keyid leaves position 1 unbound (NULL), so SQLite assigns a new id on insert; for
        // example, an entity with keyid null and nodeid "a" binds only position 2.
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        // Each bind position is the Property index plus one, because statement parameters count
        // from 1 while columns count from 0.
        String nodeid = entity.getNodeid();
        if (nodeid != null) {
            stmt.bindString(2, nodeid);
        }
 
        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(3, nodecode);
        }
 
        String nodename = entity.getNodename();
        if (nodename != null) {
            stmt.bindString(4, nodename);
        }
 
        String appphoto = entity.getAppphoto();
        if (appphoto != null) {
            stmt.bindString(5, appphoto);
        }
 
        String gradename = entity.getGradename();
        if (gradename != null) {
            stmt.bindString(6, gradename);
        }
 
        String gradeid = entity.getGradeid();
        if (gradeid != null) {
            stmt.bindString(7, gradeid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(9, remarks);
        }
 
        String mobileno = entity.getMobileno();
        if (mobileno != null) {
            stmt.bindString(10, mobileno);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding order as the DatabaseStatement overload above; both must change together
        // when a column is added or moved.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String nodeid = entity.getNodeid();
        if (nodeid != null) {
            stmt.bindString(2, nodeid);
        }
 
        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(3, nodecode);
        }
 
        String nodename = entity.getNodename();
        if (nodename != null) {
            stmt.bindString(4, nodename);
        }
 
        String appphoto = entity.getAppphoto();
        if (appphoto != null) {
            stmt.bindString(5, appphoto);
        }
 
        String gradename = entity.getGradename();
        if (gradename != null) {
            stmt.bindString(6, gradename);
        }
 
        String gradeid = entity.getGradeid();
        if (gradeid != null) {
            stmt.bindString(7, gradeid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(9, remarks);
        }
 
        String mobileno = entity.getMobileno();
        if (mobileno != null) {
            stmt.bindString(10, mobileno);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so the key can be taken without building the whole
        // entity; the isNull check gives null for a NULL column instead of the 0 that getLong
        // would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // offset lets the entity's ten columns start anywhere in the row; with offset 3, keyid is
        // read from column 3 and mobileno from column 12. Each isNull check keeps a NULL column as
        // null rather than 0 or an empty value.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nodeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nodecode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nodename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appphoto
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gradename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gradeid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remarks
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // mobileno
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Fills an existing instance in place, using the same column offsets as the constructing
        // form; every field is overwritten, with null where the column is NULL.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNodeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNodecode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNodename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppphoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGradename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGradeid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemarks(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobileno(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it in the entity makes later
        // hasKey calls return true for that object.
        entity.setKeyid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields null here instead of an exception.
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. An entity counts as
        // stored once keyid is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getKeyid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
