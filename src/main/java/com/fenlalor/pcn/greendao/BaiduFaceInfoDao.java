/*
 * Maps the face-record entity to its SQLite table for greenDAO. It creates and drops the table,
 * binds entity fields to statement parameters, and builds or refills entities from cursor rows.
 * One column order (keyid, nodecode, faceKey) is shared by the Properties ordinals 0 to 2, the
 * bind indexes 1 to 3 and the cursor offsets 0 to 2, so a change in one place must be made in all
 * three. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.fenlalor.pcn.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BaiduFaceInfoDao extends AbstractDao<BaiduFaceInfo, Long> {

    public static final String TABLENAME = "BAIDU_FACE_INFO";

    /**
     * Properties of entity BaiduFaceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, stored in column _id; the ordinals of all three
         * properties follow the table's column order.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        public final static Property Nodecode = new Property(1, String.class, "nodecode", false, "NODECODE");
        public final static Property FaceKey = new Property(2, String.class, "faceKey", false, "FACE_KEY");
    }


    public BaiduFaceInfoDao(DaoConfig config) {
        super(config);
    }
    public BaiduFaceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NODECODE is UNIQUE, so two rows with the same non-null nodecode cannot both be stored,
        // while SQLite still allows several NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"BAIDU_FACE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"NODECODE\" TEXT UNIQUE ," + // 1: nodecode
                "\"FACE_KEY\" TEXT);"); // 2: faceKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BAIDU_FACE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaiduFaceInfo entity) {
        // Null fields are skipped below, so clearing first is what leaves their slots as SQL NULL;
        // without it a reused statement would keep the previous entity's value.
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(2, nodecode);
        }

        String faceKey = entity.getFaceKey();
        if (faceKey != null) {
            stmt.bindString(3, faceKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaiduFaceInfo entity) {
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(2, nodecode);
        }

        String faceKey = entity.getFaceKey();
        if (faceKey != null) {
            stmt.bindString(3, faceKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BaiduFaceInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so with offset 3 the
        // keyid, nodecode and faceKey values come from columns 3, 4 and 5; NULL columns become
        // null fields.
        BaiduFaceInfo entity = new BaiduFaceInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nodecode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // faceKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BaiduFaceInfo entity, int offset) {
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNodecode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFaceKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(BaiduFaceInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so getKey and hasKey see it from then
        // on.
        entity.setKeyid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaiduFaceInfo entity) {
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaiduFaceInfo entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null object.
        return entity.getKeyid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
