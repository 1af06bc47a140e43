/*
 * Builds one DAO per entity over a single database, each from its own copy of the master's config,
 * so identity scope stays per session. Entities are also registered by class, which lets the
 * session's generic insert, load and delete calls find the right DAO. A session opened on one
 * database still creates all seven DAOs, but only those whose tables exist there can be queried.
 */
package com.draveto.jiakao.greendao;

import com.draveto.jiakao.datemodel.CollectQuestion;
import com.draveto.jiakao.datemodel.DoneQuestion;
import com.draveto.jiakao.datemodel.ErrQuestionRecord;
import com.draveto.jiakao.datemodel.ExamRecord;
import com.draveto.jiakao.datemodel.ExamineQuestion;
import com.draveto.jiakao.datemodel.PortalCategory;
import com.draveto.jiakao.datemodel.PortalChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * All seven DAOs over one database. A question-bank session uses the first three getters and the
 * user-data session the other four.
 */
public class DaoSession extends AbstractDaoSession {
    private final ExamineQuestionDao questionDao;
    private final PortalChapterDao chapterDao;
    private final PortalCategoryDao categoryDao;
    private final ExamRecordDao recordDao;
    private final ErrQuestionRecordDao errRecordDao;
    private final DoneQuestionDao doneDao;
    private final CollectQuestionDao collectDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        questionDao = new ExamineQuestionDao(config(configs, ExamineQuestionDao.class, type), this);
        chapterDao = new PortalChapterDao(config(configs, PortalChapterDao.class, type), this);
        categoryDao = new PortalCategoryDao(config(configs, PortalCategoryDao.class, type), this);
        recordDao = new ExamRecordDao(config(configs, ExamRecordDao.class, type), this);
        errRecordDao = new ErrQuestionRecordDao(config(configs, ErrQuestionRecordDao.class, type), this);
        doneDao = new DoneQuestionDao(config(configs, DoneQuestionDao.class, type), this);
        collectDao = new CollectQuestionDao(config(configs, CollectQuestionDao.class, type), this);
        // Registration maps each entity class to its DAO; an entity class missing here cannot go
        // through the session's generic methods.
        registerDao(ExamineQuestion.class, questionDao);
        registerDao(PortalChapter.class, chapterDao);
        registerDao(PortalCategory.class, categoryDao);
        registerDao(ExamRecord.class, recordDao);
        registerDao(ErrQuestionRecord.class, errRecordDao);
        registerDao(DoneQuestion.class, doneDao);
        registerDao(CollectQuestion.class, collectDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the identity scope this session sets up off the shared config held by the
        // master, so sessions do not share cached entities. This throws a NullPointerException if
        // daoClass was never put in the map.
        DaoConfig config = map.get(daoClass).clone();
        // Chooses the cache by type: for example, Session gives this session its own entity cache,
        // and None keeps none.
        config.initIdentityScope(type);
        return config;
    }

    public ExamineQuestionDao getQuestionDao() {
        return questionDao;
    }

    public PortalChapterDao getChapterDao() {
        return chapterDao;
    }

    public PortalCategoryDao getCategoryDao() {
        return categoryDao;
    }

    public ExamRecordDao getRecordRepository() {
        return recordDao;
    }

    public ErrQuestionRecordDao getErrRecordDao() {
        return errRecordDao;
    }

    public DoneQuestionDao getDoneDao() {
        return doneDao;
    }

    public CollectQuestionDao getCollectDao() {
        return collectDao;
    }
}
