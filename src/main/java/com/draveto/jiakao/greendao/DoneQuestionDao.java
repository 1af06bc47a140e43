/*
 * Maps DoneQuestion objects to DONE_QUESTION rows for greenDAO. Properties, createTable,
 * bindValues and readEntity all follow one column order (_id, QID, STATE, ORDER_TYPE) and must
 * change together. The id stays null until insert, when the database assigns it and
 * updateKeyAfterInsert stores it on the entity.
 */
package com.draveto.jiakao.greendao;

import android.database.Cursor;

import com.draveto.jiakao.datemodel.DoneQuestion;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "DONE_QUESTION" in the user-data database. Only id, qid, state and order_type are
 * stored; position and err_time are not.
 */
public class DoneQuestionDao extends BaseDao<DoneQuestion, Long> {

    public static final String TABLENAME = "DONE_QUESTION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        /**
         * int-typed properties map to NOT NULL columns, since a primitive field always has a value
         * to store.
         */
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property Order_type = new Property(3, int.class, "order_type", false, "ORDER_TYPE");
    }

    public DoneQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DONE_QUESTION\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"QID\" INTEGER,"
                + "\"STATE\" INTEGER NOT NULL ,"
                + "\"ORDER_TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DONE_QUESTION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DoneQuestion entity) {
        // Clearing first keeps a reused statement from carrying an earlier id or qid into this row
        // when those fields are null.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.qid != null) {
            stmt.bindLong(2, entity.qid);
        }
        // state and order_type are primitives and always bound, so nothing is left NULL for the
        // NOT NULL columns.
        stmt.bindLong(3, entity.state);
        stmt.bindLong(4, entity.order_type);
    }

    @Override
    public DoneQuestion readEntity(Cursor cursor, int offset) {
        DoneQuestion entity = new DoneQuestion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DoneQuestion entity, int offset) {
        entity.id = readKey(cursor, offset);
        // QID may be NULL, and then reads back as null.
        entity.qid = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        // Read without a null check, as the NOT NULL columns never hold NULL.
        entity.state = cursor.getInt(offset + 2);
        entity.order_type = cursor.getInt(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(DoneQuestion entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DoneQuestion entity) {
        return entity != null ? entity.id : null;
    }
}
