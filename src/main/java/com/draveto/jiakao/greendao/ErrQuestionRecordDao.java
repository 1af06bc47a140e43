/*
 * Maps ErrQuestionRecord objects to ERR_QUESTION_RECORD rows for greenDAO. Properties gives each
 * column its ordinal, and bindValues and readEntity use those same positions (_id, QID, CID,
 * ERR_TIME) as createTable lays them out, so all four must stay in step. A record is inserted with
 * a null id; SQLite assigns one, and updateKeyAfterInsert puts it on the object, after which
 * getKey and hasKey see it.
 */
package com.draveto.jiakao.greendao;

import android.database.Cursor;

import com.draveto.jiakao.datemodel.ErrQuestionRecord;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "ERR_QUESTION_RECORD" in the user-data database, one row per wrong-answer record.
 */
public class ErrQuestionRecordDao extends BaseDao<ErrQuestionRecord, Long> {

    public static final String TABLENAME = "ERR_QUESTION_RECORD";

    public static class Properties {
        /**
         * Ordinals start at 0 for _id. bindValues uses ordinal + 1 as its index, and readEntity
         * adds the ordinal to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        public final static Property Cid = new Property(2, Long.class, "cid", false, "CID");
        public final static Property Err_time = new Property(3, Long.class, "err_time", false, "ERR_TIME");
    }

    public ErrQuestionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Only the key is constrained; QID, CID and ERR_TIME may each be NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ERR_QUESTION_RECORD\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"QID\" INTEGER,"
                + "\"CID\" INTEGER,"
                + "\"ERR_TIME\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERR_QUESTION_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrQuestionRecord entity) {
        // Without clearing, a field left null here would inherit whatever the statement last held
        // at that index.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.qid != null) {
            stmt.bindLong(2, entity.qid);
        }
        if (entity.cid != null) {
            stmt.bindLong(3, entity.cid);
        }
        // For example, an entity whose err_time is null binds nothing at index 4, and ERR_TIME is
        // stored as NULL.
        if (entity.err_time != null) {
            stmt.bindLong(4, entity.err_time);
        }
    }

    @Override
    public ErrQuestionRecord readEntity(Cursor cursor, int offset) {
        ErrQuestionRecord entity = new ErrQuestionRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ErrQuestionRecord entity, int offset) {
        entity.id = readKey(cursor, offset);
        entity.qid = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.cid = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        // Null-checked like the other columns, so a NULL time comes back as null, not as 0.
        entity.err_time = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(ErrQuestionRecord entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ErrQuestionRecord entity) {
        return entity != null ? entity.id : null;
    }
}
