/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * Row: one row of a Table; the proxies read and write their fields through it.
 */
package io.realm.internal;

public class Row {
    private final Table table;
    // Replaced by Table.addColumn when a column is added; guarded by the table's lock.
    Object[] values;
    boolean attached = true;

    Row(Table table, Object[] values) {
        this.table = table;
        this.values = values;
    }

    public String getString(long columnIndex) {
        synchronized (table) {
            return (String) values[(int) columnIndex];
        }
    }

    public void setString(long columnIndex, String value) {
        synchronized (table) {
            values[(int) columnIndex] = value;
        }
    }

    public boolean getBoolean(long columnIndex) {
        synchronized (table) {
            return (Boolean) values[(int) columnIndex];
        }
    }

    public void setBoolean(long columnIndex, boolean value) {
        synchronized (table) {
            values[(int) columnIndex] = value;
        }
    }

    public Table getTable() {
        return table;
    }

    /**
     * Position of this row in its table now; -1 once the row has been removed.
     */
    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        synchronized (table) {
            return attached;
        }
    }
}
