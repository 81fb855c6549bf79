/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * RealmObjectProxy: marker for the io.realm.<Class>RealmProxy classes, whose instances are managed
 * objects.
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
