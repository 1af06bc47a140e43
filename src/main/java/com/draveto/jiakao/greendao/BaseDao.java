/*
 * Shared base of the app's greenDAO DAOs. It supplies key reading, the key check and statement
 * binding, which the subclasses would otherwise each repeat.
 */
package com.draveto.jiakao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The members every DAO of the app shares: keys are row ids, and every entity is updateable.
 */
public abstract class BaseDao<T, K> extends AbstractDao<T, K> {

    public BaseDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null and anything else as a Long; the unchecked cast relies
        // on K being Long.
        return cursor.isNull(offset) ? null : (K) Long.valueOf(cursor.getLong(offset));
    }

    @Override
    public boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Wraps the Android statement so that each subclass writes its binding only once, against
        // greenDAO's DatabaseStatement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
