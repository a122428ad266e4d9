// Stand-in for LitePal (not served): the static queries on the tables of model classes.
package org.litepal;

import org.litepal.crud.LitePalStore;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

public class LitePal {
    private LitePal() {
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = LitePalStore.query(modelClass, null, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row, or those with these ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return LitePalStore.query(modelClass, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(')').toString();
        return LitePalStore.query(modelClass, conditions, null);
    }

    /** conditions: a where clause with ? marks, then its values; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalStore.delete(modelClass, new String[]{"id = ?", String.valueOf(id)});
    }

    public static int count(Class<?> modelClass) {
        return LitePalStore.count(modelClass);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Saves each model in one transaction; false (and nothing kept) when one fails. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return LitePalStore.saveAll(collection);
    }
}
