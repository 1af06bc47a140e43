package h.a.a.l;

import org.greenrobot.greendao.query.DeleteQuery;

/**
 * Stand-in name over greenDAO: wraps an org.greenrobot.greendao.query.DeleteQuery.
 */
public class f_2<T> {
    private final DeleteQuery<T> query;

    public f_2(DeleteQuery<T> query) {
        this.query = query;
    }

    /**
     * setParameter(index, value)
     */
    public f_2<T> a_5(int index, Object value) {
        query.setParameter(index, value);
        return this;
    }

    /**
     * executeDeleteWithoutDetachingEntities()
     */
    public void b() {
        query.executeDeleteWithoutDetachingEntities();
    }
}
