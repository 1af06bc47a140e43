/*
 * Maps CollectQuestion objects to rows and back for greenDAO. Properties fixes each column's
 * ordinal and name, bindValues writes an entity into a statement, and readEntity fills one from a
 * cursor. Both rely on the same column order as createTable (_id, QID, CID, COLLECT_TIME), so a
 * new column must be added in all four places at the same position. On insert the id is left null,
 * the database assigns one, and updateKeyAfterInsert writes it back.
 */
package com.draveto.jiakao.greendao;

import android.database.Cursor;

import com.draveto.jiakao.datemodel.CollectQuestion;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "COLLECT_QUESTION" in the user-data database, one row per collected question.
 */
public class CollectQuestionDao extends BaseDao<CollectQuestion, Long> {

    public static final String TABLENAME = "COLLECT_QUESTION";

    public static class Properties {
        /**
         * Only Id is the primary key. Its ordinal is its cursor offset, and also its bind index
         * less one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        public final static Property Cid = new Property(2, Long.class, "cid", false, "CID");
        public final static Property Collect_time = new Property(3, Long.class, "collect_time", false, "COLLECT_TIME");
    }

    public CollectQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Every column besides _id accepts NULL, matching the nullable Long fields.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"COLLECT_QUESTION\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"QID\" INTEGER,"
                + "\"CID\" INTEGER,"
                + "\"COLLECT_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_QUESTION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectQuestion entity) {
        // Cleared first because a reused statement would otherwise keep the previous entity's
        // values wherever this one has a null field.
        stmt.clearBindings();
        if (entity.id != null) {
            // An unbound id stays NULL, which lets AUTOINCREMENT pick the key.
            stmt.bindLong(1, entity.id);
        }
        if (entity.qid != null) {
            stmt.bindLong(2, entity.qid);
        }
        if (entity.cid != null) {
            stmt.bindLong(3, entity.cid);
        }
        if (entity.collect_time != null) {
            stmt.bindLong(4, entity.collect_time);
        }
    }

    @Override
    public CollectQuestion readEntity(Cursor cursor, int offset) {
        CollectQuestion entity = new CollectQuestion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectQuestion entity, int offset) {
        entity.id = readKey(cursor, offset);
        // A NULL column reads back as null rather than 0.
        entity.qid = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.cid = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.collect_time = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectQuestion entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CollectQuestion entity) {
        return entity != null ? entity.id : null;
    }
}
