package h.a.a.l;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Stand-in name over greenDAO: org.greenrobot.greendao.query.QueryBuilder.
 */
public class j<T> extends QueryBuilder<T> {

    public j(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /**
     * where(cond, more)
     */
    public j<T> a(WhereCondition cond, WhereCondition... more) {
        where(cond, more);
        return this;
    }

    /**
     * build()
     */
    public i<T> a() {
        return new i<>(build());
    }

    /**
     * buildDelete()
     */
    public f_2<T> c() {
        return new f_2<>(buildDelete());
    }

    /**
     * count()
     */
    public long e() {
        return count();
    }
}
