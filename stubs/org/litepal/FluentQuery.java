// Stand-in for LitePal (not served): a query with a where clause, made by LitePal.where.
package org.litepal;

import org.litepal.crud.LitePalStore;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.query(modelClass, conditions, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = LitePalStore.query(modelClass, conditions, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
