package h.a.a.l;

import org.greenrobot.greendao.query.DeleteQuery;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in name over greenDAO: wraps an org.greenrobot.greendao.query.DeleteQuery. Like i, it
 * keeps the parameters and applies them to the query of the calling thread.
 */
public class f_2<T> {
    private final DeleteQuery<T> query;
    private final Map<Integer, Object> values = new HashMap<>();

    public f_2(DeleteQuery<T> query) {
        this.query = query;
    }

    /**
     * setParameter(index, value)
     */
    public f_2<T> a_5(int index, Object value) {
        values.put(index, value);
        return this;
    }

    /**
     * executeDeleteWithoutDetachingEntities()
     */
    public void b() {
        DeleteQuery<T> q = query.forCurrentThread();
        for (Map.Entry<Integer, Object> e : values.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        q.executeDeleteWithoutDetachingEntities();
    }
}
