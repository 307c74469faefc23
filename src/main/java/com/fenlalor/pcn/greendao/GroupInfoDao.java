/*
 * Maps GroupInfo objects to the GROUP_INFO SQLite table for greenDAO: it creates and drops the
 * table, binds an object's fields to insert and update statements, and builds or refills objects
 * from query cursors. All of these share one column order, fixed by the ordinals in Properties:
 * ordinal n is cursor column offset+n and statement slot n+1, because SQL bind slots count from 1.
 * The local keyid is the primary key. After an insert, greenDAO calls updateKeyAfterInsert so the
 * generated row id lands on the object, and getKey and hasKey then use it to find or update that
 * row.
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
 * Long is the key type because keyid, a nullable Long, fills the primary key column _id.
 */
public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {

    public static final String TABLENAME = "GROUP_INFO";

    /**
     * Properties of entity GroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Keyid is the only one marked as primary key, and it maps to the _id column.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        /**
         * Group id column ID, which createTable declares UNIQUE, so at most one row can hold a
         * given non-null id.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Groupname = new Property(2, String.class, "groupname", false, "GROUPNAME");
        public final static Property Descript = new Property(3, String.class, "descript", false, "DESCRIPT");
        public final static Property Creater = new Property(4, String.class, "creater", false, "CREATER");
        public final static Property Createtime = new Property(5, String.class, "createtime", false, "CREATETIME");
        public final static Property Groupstate = new Property(6, String.class, "groupstate", false, "GROUPSTATE");
        public final static Property Personcount = new Property(7, String.class, "personcount", false, "PERSONCOUNT");
        public final static Property Grouptype = new Property(8, String.class, "grouptype", false, "GROUPTYPE");
        public final static Property Dismisstime = new Property(9, String.class, "dismisstime", false, "DISMISSTIME");
        public final static Property Createnodecode = new Property(10, String.class, "createnodecode", false, "CREATENODECODE");
        public final static Property Createnodename = new Property(11, String.class, "createnodename", false, "CREATENODENAME");
        public final static Property Grouppic = new Property(12, String.class, "grouppic", false, "GROUPPIC");
        public final static Property Groupcode = new Property(13, String.class, "groupcode", false, "GROUPCODE");
        public final static Property Auditstate = new Property(14, String.class, "auditstate", false, "AUDITSTATE");
        public final static Property Authstate = new Property(15, String.class, "authstate", false, "AUTHSTATE");
        public final static Property Grouppicfull = new Property(16, String.class, "grouppicfull", false, "GROUPPICFULL");
    }


    public GroupInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes the DaoSession as well, so the DAO belongs to that session; otherwise it is the same
     * as the config-only constructor.
     */
    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals noted at the end of each line. Declaring
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign a row id when an insert
        // leaves it NULL, and AUTOINCREMENT keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"GROUPNAME\" TEXT," + // 2: groupname
                "\"DESCRIPT\" TEXT," + // 3: descript
                "\"CREATER\" TEXT," + // 4: creater
                "\"CREATETIME\" TEXT," + // 5: createtime
                "\"GROUPSTATE\" TEXT," + // 6: groupstate
                "\"PERSONCOUNT\" TEXT," + // 7: personcount
                "\"GROUPTYPE\" TEXT," + // 8: grouptype
                "\"DISMISSTIME\" TEXT," + // 9: dismisstime
                "\"CREATENODECODE\" TEXT," + // 10: createnodecode
                "\"CREATENODENAME\" TEXT," + // 11: createnodename
                "\"GROUPPIC\" TEXT," + // 12: grouppic
                "\"GROUPCODE\" TEXT," + // 13: groupcode
                "\"AUDITSTATE\" TEXT," + // 14: auditstate
                "\"AUTHSTATE\" TEXT," + // 15: authstate
                "\"GROUPPICFULL\" TEXT);"); // 16: grouppicfull
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Serves greenDAO's Database wrapper; the SQLiteStatement overload below does the same work
     * for a raw Android statement, so any column change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfo entity) {
        // Statements are compiled once and reused, so old values would stay in slots whose field
        // is now null; clearing first turns each skipped slot into SQL NULL.
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        // An unbound key slot stays NULL, so a new record with keyid null gets its id from SQLite.
        // For example, keyid null, id "g1" and groupname null bind only slot 2 and leave slots 1
        // and 3 NULL.
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String id = entity.getId();
        if (id != null) {
            // Slot 2 holds ordinal 1: each slot number is the Property ordinal plus one, and the
            // pattern runs down to grouppicfull in slot 17.
            stmt.bindString(2, id);
        }

        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(3, groupname);
        }

        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(4, descript);
        }

        String creater = entity.getCreater();
        if (creater != null) {
            stmt.bindString(5, creater);
        }

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(6, createtime);
        }

        String groupstate = entity.getGroupstate();
        if (groupstate != null) {
            stmt.bindString(7, groupstate);
        }

        String personcount = entity.getPersoncount();
        if (personcount != null) {
            stmt.bindString(8, personcount);
        }

        String grouptype = entity.getGrouptype();
        if (grouptype != null) {
            stmt.bindString(9, grouptype);
        }

        String dismisstime = entity.getDismisstime();
        if (dismisstime != null) {
            stmt.bindString(10, dismisstime);
        }

        String createnodecode = entity.getCreatenodecode();
        if (createnodecode != null) {
            stmt.bindString(11, createnodecode);
        }

        String createnodename = entity.getCreatenodename();
        if (createnodename != null) {
            stmt.bindString(12, createnodename);
        }

        String grouppic = entity.getGrouppic();
        if (grouppic != null) {
            stmt.bindString(13, grouppic);
        }

        String groupcode = entity.getGroupcode();
        if (groupcode != null) {
            stmt.bindString(14, groupcode);
        }

        String auditstate = entity.getAuditstate();
        if (auditstate != null) {
            stmt.bindString(15, auditstate);
        }

        String authstate = entity.getAuthstate();
        if (authstate != null) {
            stmt.bindString(16, authstate);
        }

        String grouppicfull = entity.getGrouppicfull();
        if (grouppicfull != null) {
            // Slot 17 is the last one, matching the 17 columns in createTable.
            stmt.bindString(17, grouppicfull);
        }
    }

    /**
     * Same binding as the Database overload, but against android.database.sqlite.SQLiteStatement;
     * keep the slot numbers identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        // A reused statement keeps its old bindings until they are cleared.
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(3, groupname);
        }

        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(4, descript);
        }

        String creater = entity.getCreater();
        if (creater != null) {
            stmt.bindString(5, creater);
        }

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(6, createtime);
        }

        String groupstate = entity.getGroupstate();
        if (groupstate != null) {
            stmt.bindString(7, groupstate);
        }

        String personcount = entity.getPersoncount();
        if (personcount != null) {
            stmt.bindString(8, personcount);
        }

        String grouptype = entity.getGrouptype();
        if (grouptype != null) {
            stmt.bindString(9, grouptype);
        }

        String dismisstime = entity.getDismisstime();
        if (dismisstime != null) {
            stmt.bindString(10, dismisstime);
        }

        String createnodecode = entity.getCreatenodecode();
        if (createnodecode != null) {
            stmt.bindString(11, createnodecode);
        }

        String createnodename = entity.getCreatenodename();
        if (createnodename != null) {
            stmt.bindString(12, createnodename);
        }

        String grouppic = entity.getGrouppic();
        if (grouppic != null) {
            stmt.bindString(13, grouppic);
        }

        String groupcode = entity.getGroupcode();
        if (groupcode != null) {
            stmt.bindString(14, groupcode);
        }

        String auditstate = entity.getAuditstate();
        if (auditstate != null) {
            stmt.bindString(15, auditstate);
        }

        String authstate = entity.getAuthstate();
        if (authstate != null) {
            stmt.bindString(16, authstate);
        }

        String grouppicfull = entity.getGrouppicfull();
        if (grouppicfull != null) {
            stmt.bindString(17, grouppicfull);
        }
    }

    /**
     * Reads only the key column at the given offset, returning null when it is NULL, so a row's
     * key can be had without building a GroupInfo.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object from one cursor row, reading column offset+n for ordinal n and
        // turning SQL NULL into null. With offset 5, for example, keyid comes from column 5 and
        // grouppicfull from column 21. A nonzero offset lets this entity's columns sit after other
        // columns in the same row.
        GroupInfo entity = new GroupInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descript
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creater
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createtime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupstate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // personcount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grouptype
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dismisstime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createnodecode
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createnodename
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // grouppic
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // groupcode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // auditstate
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // authstate
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // grouppicfull
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object from the row, using the same column mapping as
     * the other readEntity, so a field that is NULL in the row becomes null on the object instead
     * of keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescript(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreater(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupstate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPersoncount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrouptype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDismisstime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreatenodecode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatenodename(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGrouppic(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupcode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuditstate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAuthstate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGrouppicfull(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }
    /**
     * greenDAO passes the row id SQLite produced for the insert; storing it in keyid makes the
     * object keyed, so later update and delete calls find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
        entity.setKeyid(rowId);
        return rowId;
    }
    /**
     * Null-safe: a null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(GroupInfo entity) {
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so it expects a non-null object; it returns false
     * for an object that has not been inserted or given a key.
     */
    @Override
    public boolean hasKey(GroupInfo entity) {
        return entity.getKeyid() != null;
    }

    /**
     * True because the setters and the refilling readEntity let greenDAO refresh and update stored
     * objects in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
