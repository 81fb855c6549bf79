/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * ImplicitTransaction: the tables of one realm file, shared by every Realm instance open on that
 * path; it reads them from the file and writes them back to it.
 */
package io.realm.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImplicitTransaction {
    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Makes an empty table (no columns) when there is none of that name yet.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public synchronized List<String> getTableNames() {
        return new ArrayList<String>(tables.keySet());
    }

    /**
     * Keeps each table's rows as they are now, for restore.
     */
    public synchronized void keep() {
        for (Table table : tables.values()) {
            table.keep();
        }
    }

    public synchronized void restore() {
        for (Table table : tables.values()) {
            table.restore();
        }
    }

    public synchronized void readFile() throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
        try {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                Table table = Table.read(in);
                tables.put(table.getName(), table);
            }
        } finally {
            in.close();
        }
    }

    public synchronized void writeFile() throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
        try {
            out.writeInt(tables.size());
            for (Table table : tables.values()) {
                table.write(out);
            }
        } finally {
            out.close();
        }
    }
}
