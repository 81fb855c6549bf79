/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * Realm: an open realm file. All instances on one path share the same tables (read from the file at
 * the first open in the process); each commit writes them back to the file and tells the adapters,
 * and a cancelled write puts the rows back as they were at its start.
 * Tables are made and checked through each class's io.realm.<Class>RealmProxy.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {
    // Realm file path -> its tables, for every file opened in this process.
    private static final Map<String, ImplicitTransaction> FILES = new HashMap<String, ImplicitTransaction>();
    private static final List<Realm> OPEN_REALMS = new ArrayList<Realm>();

    private final String path;
    private final ImplicitTransaction transaction;
    // Adapters made on a Looper thread are told on that thread.
    final Handler handler;
    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();
    private final List<Runnable> listeners = new ArrayList<Runnable>();
    private volatile boolean closed;
    // On a Looper thread results keep the rows they read until this changes: at once for this
    // instance's own writes, and for other threads' commits when the Looper runs the notification.
    volatile int version;
    volatile boolean inTransaction;

    private Realm(String path, ImplicitTransaction transaction) {
        this.path = path;
        this.transaction = transaction;
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
    }

    public static Realm getInstance(Context context) {
        return getInstance(new RealmConfiguration.Builder(context).build());
    }

    /**
     * Reads the file at the first open of its path in this process, then checks every table in it
     * against its class's proxy (RealmMigrationNeededException when one does not fit).
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        ImplicitTransaction transaction;
        synchronized (FILES) {
            transaction = FILES.get(path);
            if (transaction == null) {
                transaction = new ImplicitTransaction(path);
                if (new File(path).exists()) {
                    try {
                        transaction.readFile();
                    } catch (IOException e) {
                        throw new RuntimeException("Could not read " + path, e);
                    }
                }
                FILES.put(path, transaction);
            }
        }
        Realm realm = new Realm(path, transaction);
        for (String tableName : transaction.getTableNames()) {
            if (tableName.startsWith("class_")) {
                realm.proxyTable(tableName.substring("class_".length()));
            }
        }
        synchronized (OPEN_REALMS) {
            OPEN_REALMS.add(realm);
        }
        return realm;
    }

    /**
     * Forgets the tables of that path and deletes its file; true when the file is gone.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        String path = configuration.getPath();
        synchronized (FILES) {
            FILES.remove(path);
        }
        File file = new File(path);
        return file.delete() || !file.exists();
    }

    public String getPath() {
        return path;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        table(clazz);
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Writes go straight to the shared tables; the rows as they are now are kept for
     * cancelTransaction.
     */
    public void beginTransaction() {
        checkIfValid();
        transaction.keep();
        inTransaction = true;
    }

    /**
     * Puts every table back as it was at beginTransaction; results read again see it so.
     */
    public void cancelTransaction() {
        checkIfValid();
        transaction.restore();
        inTransaction = false;
        version++;
    }

    public void commitTransaction() {
        checkIfValid();
        inTransaction = false;
        try {
            transaction.writeFile();
        } catch (IOException e) {
            throw new RuntimeException("Could not write " + path, e);
        }
        List<Realm> realms;
        synchronized (OPEN_REALMS) {
            realms = new ArrayList<Realm>(OPEN_REALMS);
        }
        for (Realm realm : realms) {
            if (realm.path.equals(path)) {
                realm.notifyListeners();
            }
        }
    }

    /**
     * Every instance already sees the shared tables as they are now.
     */
    public void refresh() {
        checkIfValid();
    }

    public void close() {
        closed = true;
        synchronized (OPEN_REALMS) {
            OPEN_REALMS.remove(this);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return object(clazz, table(clazz).addEmptyRow());
    }

    /**
     * Copies an unmanaged object into a new row through its proxy's copyOrUpdate and returns the
     * managed copy.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return (E) call(proxyClass(clazz.getSimpleName()), "copyOrUpdate",
                this, object, false, new HashMap<RealmObject, RealmObjectProxy>());
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void addListener(Runnable listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    private void notifyListeners() {
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                version++;
                List<Runnable> copy;
                synchronized (listeners) {
                    copy = new ArrayList<Runnable>(listeners);
                }
                for (Runnable listener : copy) {
                    listener.run();
                }
            }
        };
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            notify.run();
        } else {
            handler.post(notify);
        }
    }

    /**
     * The table of a model class, made (initTable) and checked (validateTable) by its proxy at the
     * first use in this instance.
     */
    Table table(Class<? extends RealmObject> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = proxyTable(clazz.getSimpleName());
            tables.put(clazz, table);
        }
        return table;
    }

    /**
     * Column of a field, from the proxy's getColumnIndices.
     */
    @SuppressWarnings("unchecked")
    long columnIndex(Class<? extends RealmObject> clazz, String fieldName) {
        Map<String, Long> indices = (Map<String, Long>) call(proxyClass(clazz.getSimpleName()), "getColumnIndices");
        Long index = indices.get(fieldName);
        if (index == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return index;
    }

    /**
     * A managed object: an instance of the class's proxy on that row.
     */
    <E extends RealmObject> E object(Class<E> clazz, Row row) {
        try {
            E object = clazz.cast(proxyClass(clazz.getSimpleName()).newInstance());
            object.row = row;
            object.realm = this;
            return object;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private Table proxyTable(String className) {
        Class<?> proxy = proxyClass(className);
        Table table = (Table) call(proxy, "initTable", transaction);
        call(proxy, "validateTable", transaction);
        return table;
    }

    private static Class<?> proxyClass(String className) {
        try {
            return Class.forName("io.realm." + className + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(className + " is not part of the schema for this Realm", e);
        }
    }

    private static Object call(Class<?> proxy, String name, Object... args) {
        for (Method method : proxy.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalStateException(proxy.getName() + " has no " + name);
    }
}
