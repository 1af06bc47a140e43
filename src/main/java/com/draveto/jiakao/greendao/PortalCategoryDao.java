package com.draveto.jiakao.greendao;

import android.database.Cursor;

import com.draveto.jiakao.datemodel.PortalCategory;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "PORTAL_CATEGORY" in a question bank, one row per special category. The bank ships
 * ready-made, so there is no createTable.
 */
public class PortalCategoryDao extends BaseDao<PortalCategory, Long> {

    public static final String TABLENAME = "PORTAL_CATEGORY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, Long.class, "cid", false, "CID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
    }

    public PortalCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PortalCategory entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.cid != null) {
            stmt.bindLong(2, entity.cid);
        }
        if (entity.name != null) {
            stmt.bindString(3, entity.name);
        }
        stmt.bindLong(4, entity.count);
    }

    @Override
    public PortalCategory readEntity(Cursor cursor, int offset) {
        PortalCategory entity = new PortalCategory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PortalCategory entity, int offset) {
        entity.id = readKey(cursor, offset);
        entity.cid = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.count = cursor.getInt(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(PortalCategory entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(PortalCategory entity) {
        return entity != null ? entity.id : null;
    }
}
