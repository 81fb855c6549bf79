/*
 * Stand-in for Realm 0.8x (io.realm), which is not served here and whose core is native code for
 * Android devices. This small version keeps the tables in memory and saves them to the realm file.
 * ColumnType: the two column types the app's models use.
 */
package io.realm.internal;

public enum ColumnType {
    STRING,
    BOOLEAN
}
