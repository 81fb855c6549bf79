/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * RealmResults: a live view; a read runs the query again over the table as it is now, so later
 * writes and deletes show up. On a Looper thread, as in Realm, another thread's commit shows up only
 * when that thread's Looper has run the change notification (which also tells the adapters).
 */
package io.realm;

import io.realm.internal.ColumnType;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> {
    final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Object[]> conditions;
    private long sortColumn = -1;
    private boolean sortAscending;
    private List<Row> snapshot;
    private int snapshotVersion;

    RealmResults(Realm realm, Class<E> clazz, List<Object[]> conditions) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.table(clazz);
        this.conditions = conditions;
    }

    public int size() {
        return rows().size();
    }

    public E get(int location) {
        return realm.object(clazz, rows().get(location));
    }

    public E first() {
        return get(0);
    }

    /**
     * Deletes the matching rows from the Realm.
     */
    public void clear() {
        for (Row row : rows()) {
            table.removeRow(row);
        }
    }

    /**
     * Keeps this view ordered by the field's value from now on (Strings by compareTo, false before
     * true).
     */
    public void sort(String fieldName, boolean sortAscending) {
        this.sortColumn = realm.columnIndex(clazz, fieldName);
        this.sortAscending = sortAscending;
        snapshot = null;
    }

    private List<Row> rows() {
        if (snapshot != null && realm.handler != null && !realm.inTransaction && snapshotVersion == realm.version) {
            return snapshot;
        }
        snapshotVersion = realm.version;
        List<Row> rows = new ArrayList<Row>();
        for (Row row : table.getRows()) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        if (sortColumn >= 0) {
            final long column = sortColumn;
            final boolean isBoolean = table.getColumnType(column) == ColumnType.BOOLEAN;
            Collections.sort(rows, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    int result;
                    if (isBoolean) {
                        result = Boolean.valueOf(a.getBoolean(column)).compareTo(b.getBoolean(column));
                    } else {
                        String x = a.getString(column);
                        String y = b.getString(column);
                        result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                    }
                    return sortAscending ? result : -result;
                }
            });
        }
        snapshot = rows;
        return rows;
    }

    private boolean matches(Row row) {
        for (Object[] condition : conditions) {
            long column = (Long) condition[0];
            Object value = condition[1];
            Object actual = value instanceof Boolean ? (Object) row.getBoolean(column) : row.getString(column);
            if (value == null ? actual != null : !value.equals(actual)) {
                return false;
            }
        }
        return true;
    }
}
