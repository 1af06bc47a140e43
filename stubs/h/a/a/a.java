package h.a.a;

import h.a.a.l.j;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * Stand-in name over greenDAO: the DAO base, org.greenrobot.greendao.AbstractDao, with the short
 * names the app calls. The members every DAO of the app shares live here: keys are row ids, and
 * every entity is updateable.
 */
public abstract class a<T, K> extends AbstractDao<T, K> {

    public a(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * queryBuilder()
     */
    public j<T> j() {
        return new j<>(this);
    }

    /**
     * insert(entity); returns the new row id.
     */
    public long g(T entity) {
        return insert(entity);
    }

    /**
     * insertOrReplace(entity)
     */
    public long k(T entity) {
        return insertOrReplace(entity);
    }

    /**
     * update(entity)
     */
    public void l(T entity) {
        update(entity);
    }

    /**
     * loadAll()
     */
    public List<T> i() {
        return loadAll();
    }

    /**
     * deleteInTx(entities): deletes them all in one transaction.
     */
    public void a(Iterable<T> entities) {
        deleteInTx(entities);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : (K) Long.valueOf(cursor.getLong(offset));
    }

    @Override
    public boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
