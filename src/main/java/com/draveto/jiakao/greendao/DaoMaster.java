/*
 * Opens the schema for greenDAO. The constructor registers seven DAO classes so that sessions can
 * build each one from its config, and the static helpers create or drop the user-data tables.
 * Every session created here shares the master's database and config map. newSession() uses
 * session-wide identity scope, so a row loaded twice in one session yields the same object.
 */
package com.draveto.jiakao.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers all seven DAOs. createAllTables makes only the user-data tables; the question-bank
 * tables come ready-made in the bank files.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; changing it makes DevOpenHelper drop and recreate the user-data
     * tables on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ExamRecordDao.createTable(db, ifNotExists);
        DoneQuestionDao.createTable(db, ifNotExists);
        ErrQuestionRecordDao.createTable(db, ifNotExists);
        CollectQuestionDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ExamRecordDao.dropTable(db, ifExists);
        DoneQuestionDao.dropTable(db, ifExists);
        ErrQuestionRecordDao.dropTable(db, ifExists);
        CollectQuestionDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ExamineQuestionDao.class);
        registerDaoClass(PortalChapterDao.class);
        registerDaoClass(PortalCategoryDao.class);
        registerDaoClass(ExamRecordDao.class);
        registerDaoClass(DoneQuestionDao.class);
        registerDaoClass(ErrQuestionRecordDao.class);
        registerDaoClass(CollectQuestionDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the user-data tables on first open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database, so a plain CREATE TABLE cannot meet existing
            // tables here.
            createAllTables(db, false);
        }
    }

    /**
     * Drops and recreates the user-data tables when the schema version changes.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping discards every stored row in the four user-data tables. IF EXISTS keeps the
            // drop from failing when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
