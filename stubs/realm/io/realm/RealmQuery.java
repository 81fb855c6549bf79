/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * RealmQuery: equality conditions on one class's table; findAll gives a live view of the matching
 * rows.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    // Each entry is {Long columnIndex, String or Boolean value}.
    private final List<Object[]> conditions = new ArrayList<Object[]>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[]{realm.columnIndex(clazz, fieldName), value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        conditions.add(new Object[]{realm.columnIndex(clazz, fieldName), value});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, new ArrayList<Object[]>(conditions));
    }
}
