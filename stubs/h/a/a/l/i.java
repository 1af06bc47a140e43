package h.a.a.l;

import org.greenrobot.greendao.query.Query;

import java.util.List;

/**
 * Stand-in name over greenDAO: wraps an org.greenrobot.greendao.query.Query.
 */
public class i<T> {
    private final Query<T> query;

    public i(Query<T> query) {
        this.query = query;
    }

    /**
     * setParameter(index, value)
     */
    public i<T> a_6(int index, Object value) {
        query.setParameter(index, value);
        return this;
    }

    /**
     * list()
     */
    public List<T> c() {
        return query.list();
    }
}
