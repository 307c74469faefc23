/*
 * Maps StartAgreementInfo objects to the START_AGREEMENT_INFO SQLite table for greenDAO, using the
 * same scheme as the group DAO: Property ordinal n is cursor column offset+n and bind slot n+1.
 * createTable and dropTable manage the table, and the bindValues overloads fill insert and update
 * statements. readEntity builds or refills objects. updateKeyAfterInsert writes the generated row
 * id into keyid, which getKey and hasKey read afterwards.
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
 * DAO for table "START_AGREEMENT_INFO".
 */
public class StartAgreementInfoDao extends AbstractDao<StartAgreementInfo, Long> {

    public static final String TABLENAME = "START_AGREEMENT_INFO";

    /**
     * Properties of entity StartAgreementInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        public final static Property Nodecode = new Property(1, String.class, "nodecode", false, "NODECODE");
        /**
         * The field aggreeDate maps to column AGGREE_DATE, so raw SQL must use that column name;
         * queries can go through this Property instead.
         */
        public final static Property AggreeDate = new Property(2, String.class, "aggreeDate", false, "AGGREE_DATE");
    }


    public StartAgreementInfoDao(DaoConfig config) {
        super(config);
    }

    public StartAgreementInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NODECODE is UNIQUE, so at most one row can hold a given non-null node code, and SQLite
        // fills _id when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"START_AGREEMENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"NODECODE\" TEXT UNIQUE ," + // 1: nodecode
                "\"AGGREE_DATE\" TEXT);"); // 2: aggreeDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"START_AGREEMENT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Mirrors the SQLiteStatement overload below. Slot numbers are the ordinals plus one, and
     * clearing first makes a skipped null field bind as SQL NULL on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StartAgreementInfo entity) {
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(2, nodecode);
        }

        String aggreeDate = entity.getAggreeDate();
        if (aggreeDate != null) {
            stmt.bindString(3, aggreeDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StartAgreementInfo entity) {
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(2, nodecode);
        }

        String aggreeDate = entity.getAggreeDate();
        if (aggreeDate != null) {
            stmt.bindString(3, aggreeDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public StartAgreementInfo readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read as keyid 0, nodecode 1 and aggreeDate 2; a larger
        // offset shifts all three by the same amount.
        StartAgreementInfo entity = new StartAgreementInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nodecode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // aggreeDate
        );
        return entity;
    }

    /**
     * Overwrites all three fields, so a NULL column sets the field to null instead of leaving the
     * old value.
     */
    @Override
    public void readEntity(Cursor cursor, StartAgreementInfo entity, int offset) {
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNodecode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAggreeDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Stores the row id SQLite assigned, so the object is keyed for later update or delete.
     */
    @Override
    protected final Long updateKeyAfterInsert(StartAgreementInfo entity, long rowId) {
        entity.setKeyid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StartAgreementInfo entity) {
        if (entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; false means the object has no key yet.
     */
    @Override
    public boolean hasKey(StartAgreementInfo entity) {
        return entity.getKeyid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
