/*
 * Maps the group-record entity to its SQLite table for greenDAO. It creates and drops the table,
 * binds the entity's seventeen fields to statement parameters, and builds or refills entities from
 * cursor rows. One column order (keyid first, then the sixteen text fields as declared) runs
 * through every method: the Properties ordinals 0 to 16, the bind indexes 1 to 17 and the cursor
 * offsets 0 to 16. Adding or moving a column therefore means changing the table SQL, Properties,
 * both bindValues methods and both readEntity methods together. After each insert the generated
 * row id is copied back into the entity.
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
 * The Long key type matches the keyid field, so key-based lookups take the local row id, not the
 * text id.
 */
public class BroadcastInfoDao extends AbstractDao<BroadcastInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BROADCAST_INFO";

    /**
     * Properties of entity BroadcastInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name; only Keyid is the primary key, and it is stored in the _id column.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        /**
         * Ordinal 1 is the text id, stored in the UNIQUE ID column, which is separate from the _id
         * row key.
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


    public BroadcastInfoDao(DaoConfig config) {
        super(config);
    }

    public BroadcastInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing rather than raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the key, ID is the only UNIQUE column, so two rows with the same non-null id
        // cannot coexist, although SQLite still allows several NULL ids. Every other column is
        // plain TEXT, so counts and times are stored as text.
        db.execSQL("CREATE TABLE " + constraint + "\"BROADCAST_INFO\" (" + //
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

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROADCAST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BroadcastInfo entity) {
        // Clearing all bindings first is what turns a skipped null field into SQL NULL; without it
        // a reused statement would keep the value bound for the previous entity.
        stmt.clearBindings();

        // Each parameter index is the column position plus one: keyid, column 0, binds to 1, and
        // grouppicfull, column 16, binds to 17.
        Long keyid = entity.getKeyid();
        // A null key leaves parameter 1 unbound, which is NULL, and SQLite then assigns the next
        // row id on insert.
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        // id is bound at parameter 2; because its column is UNIQUE, a plain INSERT with an id that
        // is already stored fails.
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
     * Does the same binding as the DatabaseStatement overload, but against Android's
     * SQLiteStatement directly. The two must stay identical, or writes through the two paths would
     * store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BroadcastInfo entity) {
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL column yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BroadcastInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the method can read
        // rows where these columns are not first. With offset 2, keyid comes from column 2, id
        // from column 3 and grouppicfull from column 18. Values are passed in constructor order,
        // so a mismatch between this list and the constructor would put values into the wrong
        // fields.
        BroadcastInfo entity = new BroadcastInfo( //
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

    @Override
    public void readEntity(Cursor cursor, BroadcastInfo entity, int offset) {
        // Refills an existing object instead of creating one. Every field, including the key, is
        // overwritten, and NULL columns set the field to null rather than keeping the old value.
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

    @Override
    protected final Long updateKeyAfterInsert(BroadcastInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so the in-memory object matches its row and getKey
        // and hasKey report it.
        entity.setKeyid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BroadcastInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BroadcastInfo entity) {
        // Dereferences entity, so callers must pass a non-null object. It is true only once keyid
        // has been set, for example after an insert.
        return entity.getKeyid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as mutable. Its setters let the DAO change fields in place, as
        // updateKeyAfterInsert and the refilling readEntity do.
        return true;
    }

}
