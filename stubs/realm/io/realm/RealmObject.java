/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * RealmObject: superclass of the models; a managed object is an instance of its io.realm proxy with
 * row and realm set.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    // Both stay null while the object is not managed by a Realm. Protected, so the proxies (in
    // io.realm, extending the models of another package) reach them through the model classes.
    protected Row row;
    protected Realm realm;

    /**
     * False for an object not in a Realm, and for one whose row has been deleted.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
