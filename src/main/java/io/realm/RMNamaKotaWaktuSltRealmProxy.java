/*
 * Binds RMNamaKotaWaktuSlt to a Realm table with the single string column namakota. initTable
 * creates the table when it is absent. validateTable checks an existing table and sets the static
 * index the accessors read, which is 0 until then. copyOrUpdate and copy put an unmanaged object
 * into a Realm, with a null name stored as an empty string.
 */
package io.realm;

import com.dalnenix.mudikasikpr.dbrealms.RMNamaKotaWaktuSlt;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Managed view of one row in class_RMNamaKotaWaktuSlt, the last city name. Every accessor reads
 * or writes that row directly.
 */
public class RMNamaKotaWaktuSltRealmProxy extends RMNamaKotaWaktuSlt implements RealmObjectProxy {

    /**
     * Shared by all instances and set only in validateTable.
     */
    private static long INDEX_NAMAKOTA;

    /**
     * Same order as the columns added in initTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("namakota");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Field name to column index, replaced on each validateTable call and null before the first
     * one.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Reads the namakota column of this row after confirming the Realm is still valid.
     */
    @Override
    public String getNamakota() {
        realm.checkIfValid();
        return row.getString(INDEX_NAMAKOTA);
    }

    /**
     * Writes the name directly into the managed row, after the same validity check.
     */
    @Override
    public void setNamakota(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAMAKOTA, value);
    }

    /**
     * Only a new table gets the column. An existing table is returned untouched and left to
     * validateTable to check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RMNamaKotaWaktuSlt")) {
            Table table = transaction.getTable("class_RMNamaKotaWaktuSlt");
            table.addColumn(ColumnType.STRING, "namakota");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RMNamaKotaWaktuSlt");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMNamaKotaWaktuSlt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMNamaKotaWaktuSlt class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RMNamaKotaWaktuSlt");
        // The table must have exactly one column; any other count fails before names are checked.
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // With one field and one column, this loop passes only when that single column is named
        // namakota.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMNamaKotaWaktuSlt");
            }
            columnIndices.put(fieldName, index);
        }

        // The index is stored before the type check, so a column of the wrong type still leaves it
        // set.
        INDEX_NAMAKOTA = table.getColumnIndex("namakota");
        // This holds whenever the loop above has passed; the type check below is the one that can
        // still fail.
        if (!columnTypes.containsKey("namakota")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'namakota'");
        }
        if (columnTypes.get("namakota") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'namakota'");
        }
    }

    public static String getTableName() {
        return "class_RMNamaKotaWaktuSlt";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Returns the same object when it already belongs to a Realm with this path. Otherwise it
     * copies the object in as a new row.
     */
    public static RMNamaKotaWaktuSlt copyOrUpdate(Realm realm, RMNamaKotaWaktuSlt object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RMNamaKotaWaktuSlt copy(Realm realm, RMNamaKotaWaktuSlt newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RMNamaKotaWaktuSlt realmObject = realm.createObject(RMNamaKotaWaktuSlt.class);
        // The cache maps the source object to its new row before the name is written.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // A null name on the source becomes "" in the new row.
        realmObject.setNamakota(newObject.getNamakota() != null ? newObject.getNamakota() : "");
        return realmObject;
    }

}
