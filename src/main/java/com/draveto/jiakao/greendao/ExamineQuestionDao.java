package com.draveto.jiakao.greendao;

import android.database.Cursor;

import com.draveto.jiakao.datemodel.ExamineQuestion;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "EXAMINE_QUESTION" in a question bank. The bank ships ready-made, so there is no
 * createTable. CATEGORY, the question's special-category cid, is a column for queries only: the
 * entity has no field for it, so it is never read and written as null.
 */
public class ExamineQuestionDao extends BaseDao<ExamineQuestion, Long> {

    public static final String TABLENAME = "EXAMINE_QUESTION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qid = new Property(1, Long.class, "qid", false, "QID");
        public final static Property Cid = new Property(2, Long.class, "cid", false, "CID");
        public final static Property Topic = new Property(3, String.class, "topic", false, "TOPIC");
        public final static Property Pic_name = new Property(4, String.class, "pic_name", false, "PIC_NAME");
        public final static Property Q_type = new Property(5, int.class, "q_type", false, "Q_TYPE");
        public final static Property Option_a = new Property(6, String.class, "option_a", false, "OPTION_A");
        public final static Property Option_b = new Property(7, String.class, "option_b", false, "OPTION_B");
        public final static Property Option_c = new Property(8, String.class, "option_c", false, "OPTION_C");
        public final static Property Option_d = new Property(9, String.class, "option_d", false, "OPTION_D");
        public final static Property Answer = new Property(10, String.class, "answer", false, "ANSWER");
        public final static Property Analyse = new Property(11, String.class, "analyse", false, "ANALYSE");
        public final static Property Category = new Property(12, Long.class, "category", false, "CATEGORY");
    }

    public ExamineQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamineQuestion entity) {
        // clearBindings leaves CATEGORY (index 13) null.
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
        bindText(stmt, 4, entity.topic);
        bindText(stmt, 5, entity.pic_name);
        stmt.bindLong(6, entity.q_type);
        bindText(stmt, 7, entity.option_a);
        bindText(stmt, 8, entity.option_b);
        bindText(stmt, 9, entity.option_c);
        bindText(stmt, 10, entity.option_d);
        bindText(stmt, 11, entity.answer);
        bindText(stmt, 12, entity.analyse);
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public ExamineQuestion readEntity(Cursor cursor, int offset) {
        ExamineQuestion entity = new ExamineQuestion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExamineQuestion entity, int offset) {
        entity.id = readKey(cursor, offset);
        entity.qid = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.cid = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.topic = readText(cursor, offset + 3);
        entity.pic_name = readText(cursor, offset + 4);
        entity.q_type = cursor.getInt(offset + 5);
        entity.option_a = readText(cursor, offset + 6);
        entity.option_b = readText(cursor, offset + 7);
        entity.option_c = readText(cursor, offset + 8);
        entity.option_d = readText(cursor, offset + 9);
        entity.answer = readText(cursor, offset + 10);
        entity.analyse = readText(cursor, offset + 11);
    }

    private static String readText(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(ExamineQuestion entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ExamineQuestion entity) {
        return entity != null ? entity.id : null;
    }
}
