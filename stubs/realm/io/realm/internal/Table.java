/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * Table: named columns and a list of rows, held in memory; written to and read from the file by
 * ImplicitTransaction.
 */
package io.realm.internal;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Table {
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<Row> rows = new ArrayList<Row>();
    // The rows and their values when the current write began (null for a table made since).
    private List<Row> keptRows;
    private List<Object[]> keptValues;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized long addColumn(ColumnType type, String columnName) {
        columnNames.add(columnName);
        columnTypes.add(type);
        int count = columnNames.size();
        for (Row row : rows) {
            row.values = Arrays.copyOf(row.values, count);
            row.values[count - 1] = defaultValue(type);
        }
        return count - 1;
    }

    /**
     * The proxies call this with "" (no primary key); nothing to keep.
     */
    public void setPrimaryKey(String columnName) {
    }

    public synchronized long getColumnCount() {
        return columnNames.size();
    }

    public synchronized String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public synchronized ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * -1 when there is no column of that name.
     */
    public synchronized long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    /**
     * Appends a row holding "" in each String column and false in each boolean column.
     */
    public synchronized Row addEmptyRow() {
        Object[] values = new Object[columnTypes.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = defaultValue(columnTypes.get(i));
        }
        Row row = new Row(this, values);
        rows.add(row);
        return row;
    }

    /**
     * The rows as they are now, in insertion order.
     */
    public synchronized List<Row> getRows() {
        return new ArrayList<Row>(rows);
    }

    public synchronized void removeRow(Row row) {
        if (rows.remove(row)) {
            row.attached = false;
        }
    }

    synchronized void keep() {
        keptRows = new ArrayList<Row>(rows);
        keptValues = new ArrayList<Object[]>();
        for (Row row : rows) {
            keptValues.add(row.values.clone());
        }
    }

    /**
     * Back to the kept rows, each with its kept values; rows added since are detached.
     */
    synchronized void restore() {
        for (Row row : rows) {
            row.attached = false;
        }
        rows.clear();
        for (int i = 0; keptRows != null && i < keptRows.size(); i++) {
            Row row = keptRows.get(i);
            row.values = keptValues.get(i);
            row.attached = true;
            rows.add(row);
        }
    }

    synchronized long indexOf(Row row) {
        return rows.indexOf(row);
    }

    private static Object defaultValue(ColumnType type) {
        return type == ColumnType.BOOLEAN ? (Object) Boolean.FALSE : "";
    }

    synchronized void write(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(columnNames.size());
        for (int i = 0; i < columnNames.size(); i++) {
            out.writeUTF(columnNames.get(i));
            out.writeUTF(columnTypes.get(i).name());
        }
        out.writeInt(rows.size());
        for (Row row : rows) {
            for (int i = 0; i < columnTypes.size(); i++) {
                if (columnTypes.get(i) == ColumnType.BOOLEAN) {
                    out.writeBoolean((Boolean) row.values[i]);
                } else if (row.values[i] == null) {
                    out.writeInt(-1);
                } else {
                    // Length-prefixed bytes, since writeUTF stops at 64 KB and the app caches
                    // whole JSON replies in String columns.
                    byte[] bytes = ((String) row.values[i]).getBytes("UTF-8");
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
            }
        }
    }

    static Table read(DataInputStream in) throws IOException {
        Table table = new Table(in.readUTF());
        int columnCount = in.readInt();
        for (int i = 0; i < columnCount; i++) {
            table.columnNames.add(in.readUTF());
            table.columnTypes.add(ColumnType.valueOf(in.readUTF()));
        }
        int rowCount = in.readInt();
        for (int r = 0; r < rowCount; r++) {
            Object[] values = new Object[columnCount];
            for (int i = 0; i < columnCount; i++) {
                if (table.columnTypes.get(i) == ColumnType.BOOLEAN) {
                    values[i] = in.readBoolean();
                } else {
                    int length = in.readInt();
                    if (length >= 0) {
                        byte[] bytes = new byte[length];
                        in.readFully(bytes);
                        values[i] = new String(bytes, "UTF-8");
                    }
                }
            }
            table.rows.add(new Row(table, values));
        }
        return table;
    }
}
