/*
 * Maps ExamRecord objects to EXAM_RECORD rows for greenDAO. Properties, createTable, bindValues
 * and readEntity keep one column order: _id, SCORE, ERR_COUNT, SPEND_TIME, EXAM_TIME. Every column
 * but _id is NOT NULL and bound from a primitive field, so each insert writes all four values. The
 * database assigns _id on insert, and updateKeyAfterInsert copies it to the entity.
 */
package com.draveto.jiakao.greendao;

import android.database.Cursor;

import com.draveto.jiakao.datemodel.ExamRecord;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "EXAM_RECORD" in the user-data database.
 */
public class ExamRecordDao extends BaseDao<ExamRecord, Long> {

    public static final String TABLENAME = "EXAM_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Score = new Property(1, int.class, "score", false, "SCORE");
        public final static Property Err_count = new Property(2, int.class, "err_count", false, "ERR_COUNT");
        /**
         * spend_time and exam_time are long where score and err_count are int, and they are read
         * with getLong so large values keep their range.
         */
        public final static Property Spend_time = new Property(3, long.class, "spend_time", false, "SPEND_TIME");
        public final static Property Exam_time = new Property(4, long.class, "exam_time", false, "EXAM_TIME");
    }

    public ExamRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"EXAM_RECORD\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"SCORE\" INTEGER NOT NULL ,"
                + "\"ERR_COUNT\" INTEGER NOT NULL ,"
                + "\"SPEND_TIME\" INTEGER NOT NULL ,"
                + "\"EXAM_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamRecord entity) {
        // Clearing matters only for the id: a reused statement would otherwise keep the previous
        // entity's id when this one has none.
        stmt.clearBindings();
        if (entity.id != null) {
            // A null id leaves the key NULL for AUTOINCREMENT to fill.
            stmt.bindLong(1, entity.id);
        }
        stmt.bindLong(2, entity.score);
        stmt.bindLong(3, entity.err_count);
        stmt.bindLong(4, entity.spend_time);
        stmt.bindLong(5, entity.exam_time);
    }

    @Override
    public ExamRecord readEntity(Cursor cursor, int offset) {
        ExamRecord entity = new ExamRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExamRecord entity, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the other columns
        // follow at offset + 1 to offset + 4.
        entity.id = readKey(cursor, offset);
        entity.score = cursor.getInt(offset + 1);
        entity.err_count = cursor.getInt(offset + 2);
        entity.spend_time = cursor.getLong(offset + 3);
        entity.exam_time = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(ExamRecord entity, long rowId) {
        // Writing rowId back lets the same object be updated or deleted later by its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ExamRecord entity) {
        return entity != null ? entity.id : null;
    }
}
