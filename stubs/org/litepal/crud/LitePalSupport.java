// Stand-in for LitePal (not served): the base of a model class whose fields are a table's columns.
package org.litepal.crud;

public class LitePalSupport {
    /** The row id, 0 until saved. */
    long baseObjId;

    /** Inserts the row, or updates it once saved. */
    public boolean save() {
        return LitePalStore.save(this);
    }

    /** Updates the rows that match these conditions (a where clause, then its values), else saves. */
    public boolean saveOrUpdate(String... conditions) {
        return LitePalStore.saveOrUpdate(this, conditions);
    }

    /** Deletes the saved row; returns how many rows went. */
    public int delete() {
        // Only this row; LitePal also deletes associated rows.
        return LitePalStore.deleteModel(this);
    }
}
