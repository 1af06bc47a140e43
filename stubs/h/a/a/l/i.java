package h.a.a.l;

import org.greenrobot.greendao.query.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in name over greenDAO: wraps an org.greenrobot.greendao.query.Query. The parameters are
 * kept here and applied to the query of the calling thread, so one instance can be used from any
 * thread.
 */
public class i<T> {
    private final Query<T> query;
    private final Map<Integer, Object> values = new HashMap<>();

    public i(Query<T> query) {
        this.query = query;
    }

    /**
     * setParameter(index, value)
     */
    public i<T> a_6(int index, Object value) {
        values.put(index, value);
        return this;
    }

    /**
     * list()
     */
    public List<T> c() {
        Query<T> q = query.forCurrentThread();
        for (Map.Entry<Integer, Object> e : values.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        return q.list();
    }
}
