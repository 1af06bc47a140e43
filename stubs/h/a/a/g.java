package h.a.a;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Stand-in name over greenDAO: org.greenrobot.greendao.Property, for the Properties fields of the
 * DAOs.
 */
public class g extends Property {

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    /**
     * eq(value): the column equals value, passed as a query parameter.
     */
    public WhereCondition a(Object value) {
        return eq(value);
    }
}
