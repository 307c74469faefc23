/*
 * Maps GroupInforData entities to the GROUPINFO table for greenDAO, eleven text columns keyed by
 * the GROUP_ID string. Each Property index, the column order in createTable, the bind slot in
 * bindValues and the cursor offset in readEntity describe one layout that must stay in step.
 * Example: PersonCount has index 9, so it is the tenth column PERSON_COUNT, bound in slot 10 and
 * read from offset + 9. Every value, counts and times included, is stored as TEXT, so any numeric
 * or date meaning is left to the code that reads it.
 */
package com.fenlalor.pcn.rongyun.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GROUPINFO".
*/
public class GroupDao extends AbstractDao<GroupInforData, String> {

    /**
     * Table name used by createTable and dropTable, which write it literally rather than through
     * this constant.
     */
    public static final String TABLENAME = "GROUPINFO";

    /**
     * Properties of entity GroupInforData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; it maps to GROUP_ID, whose column name differs from
         * the property name.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "GROUP_ID");
        public final static Property Groupname = new Property(1, String.class, "Groupname", false, "GROUP_NAME");
        public final static Property Descript = new Property(2, String.class, "Descript", false, "DESCRIPT");
        public final static Property Creater = new Property(3, String.class, "Creater", false, "CREATER");
        public final static Property Createtime = new Property(4, String.class, "Createtime", false, "CREATE_TIME");
        public final static Property Groupstate = new Property(5, String.class, "Groupstate", false, "GROUP_STATE");
        public final static Property Dismisstime = new Property(6, String.class, "Dismisstime", false, "DISMISS_TIME");
        public final static Property CreateNodecode = new Property(7, String.class, "CreateNodecode", false, "CREATE_NODECODE");
        public final static Property CreateNodename = new Property(8, String.class, "CreateNodename", false, "CREATE_NODENAME");
        public final static Property PersonCount = new Property(9, String.class, "PersonCount", false, "PERSON_COUNT");
        /**
         * GroupType is the last property, index 10, so it is also the last column and bind slot
         * 11.
         */
        public final static Property GroupType = new Property(10, String.class, "GroupType", false, "GROUP_TYPE");
    };


    public GroupDao(DaoConfig config) {
        super(config);
    }
    
    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the call succeed when the table already exists instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "GROUPINFO (" + //
                "'GROUP_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "'GROUP_NAME' TEXT," + // 1: Groupname
                "'DESCRIPT' TEXT," + // 2: Descript
                "'CREATER' TEXT," + // 3: Creater
                "'CREATE_TIME' TEXT," + // 4: Createtime
                "'GROUP_STATE' TEXT," + // 5: Groupstate
                "'DISMISS_TIME' TEXT," + // 6: Dismisstime
                "'CREATE_NODECODE' TEXT," + // 7: CreateNodecode
                "'CREATE_NODENAME' TEXT," + // 8: CreateNodename
                "'PERSON_COUNT' TEXT," + // 9: PersonCount
                "'GROUP_TYPE' TEXT);"); // 10: GroupType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "GROUPINFO";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupInforData entity) {
        // The statement is reused for each entity and null fields are skipped below, so clearing
        // first keeps a previous entity's value from leaking into an empty slot; unbound
        // parameters become NULL in SQLite.
        stmt.clearBindings();
        // Bound unconditionally since GROUP_ID is the NOT NULL primary key.
        stmt.bindString(1, entity.getId());
 
        // Each nullable field follows the same rule: when it is null the slot stays unbound and
        // the column is stored as NULL.
        String Groupname = entity.getGroupname();
        if (Groupname != null) {
            stmt.bindString(2, Groupname);
        }
 
        String Descript = entity.getDescript();
        if (Descript != null) {
            stmt.bindString(3, Descript);
        }
 
        String Creater = entity.getCreater();
        if (Creater != null) {
            stmt.bindString(4, Creater);
        }
 
        String Createtime = entity.getCreatetime();
        if (Createtime != null) {
            stmt.bindString(5, Createtime);
        }
 
        String Groupstate = entity.getGroupstate();
        if (Groupstate != null) {
            stmt.bindString(6, Groupstate);
        }
 
        String Dismisstime = entity.getDismisstime();
        if (Dismisstime != null) {
            stmt.bindString(7, Dismisstime);
        }
 
        String CreateNodecode = entity.getCreateNodecode();
        if (CreateNodecode != null) {
            stmt.bindString(8, CreateNodecode);
        }
 
        String CreateNodename = entity.getCreateNodename();
        if (CreateNodename != null) {
            stmt.bindString(9, CreateNodename);
        }
 
        // The count is stored as text, so an SQL ORDER BY on PERSON_COUNT compares strings: "10"
        // sorts before "9".
        String PersonCount = entity.getPersonCount();
        if (PersonCount != null) {
            stmt.bindString(10, PersonCount);
        }
 
        // Bind slots run one ahead of the Property index, so the last property, index 10, lands in
        // slot 11.
        String GroupType = entity.getGroupType();
        if (GroupType != null) {
            stmt.bindString(11, GroupType);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway along a wider cursor row; the key is
        // the first of them.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupInforData readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the column order exactly; each nullable column
        // maps SQL NULL to a Java null, and GROUP_ID is read directly because the schema forbids
        // NULL there.
        GroupInforData entity = new GroupInforData( //
            cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Groupname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Descript
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Creater
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Createtime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Groupstate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Dismisstime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateNodecode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CreateNodename
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PersonCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // GroupType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupInforData entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.getString(offset + 0));
        entity.setGroupname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescript(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreater(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupstate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDismisstime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateNodecode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateNodename(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPersonCount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GroupInforData entity, long rowId) {
        // The SQLite rowid from the insert is ignored because the key is the text GROUP_ID the
        // entity already carries.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GroupInforData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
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
