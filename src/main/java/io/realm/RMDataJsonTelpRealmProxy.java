/*
 * Binds RMDataJsonTelp to a Realm table of two string columns. initTable creates the table when it
 * is absent, and validateTable checks an existing table against the expected schema and stores the
 * static column indexes the getters and setters read. Until validateTable has run, those indexes
 * stay 0. copyOrUpdate and copy turn an unmanaged object into a managed row, storing null strings
 * as empty ones.
 */
package io.realm;

import com.dalnenix.mudikasikpr.dbrealms.RMDataJsonTelp;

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
 * Managed view of one row in class_RMDataJsonTelp (one cached phone-number reply per category).
 * Every accessor reads or writes that row directly.
 */
public class RMDataJsonTelpRealmProxy extends RMDataJsonTelp implements RealmObjectProxy {

    /**
     * Shared by all instances and set only in validateTable.
     */
    private static long INDEX_IDKATEGORITELPON;
    private static long INDEX_JSON_TELPONKATEGORI;

    /**
     * Same order as the columns added in initTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idkategoritelpon");
        fieldNames.add("json_telponkategori");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Maps field name to column index. Each validateTable call replaces it for every instance, and
     * it is null until the first call.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Confirms the Realm is still valid before reading. The column comes from the index stored by
     * validateTable, not from the field name.
     */
    @Override
    public String getIdkategoritelpon() {
        realm.checkIfValid();
        return row.getString(INDEX_IDKATEGORITELPON);
    }

    @Override
    public void setIdkategoritelpon(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IDKATEGORITELPON, value);
    }

    @Override
    public String getJson_telponkategori() {
        realm.checkIfValid();
        return row.getString(INDEX_JSON_TELPONKATEGORI);
    }

    /**
     * Writes straight into the managed row after the same validity check, so the change lands in
     * the stored row itself.
     */
    @Override
    public void setJson_telponkategori(String value) {
        realm.checkIfValid();
        row.setString(INDEX_JSON_TELPONKATEGORI, value);
    }

    /**
     * Both columns are added only when the table is new. An existing table is returned as it is,
     * and its columns are checked only by validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RMDataJsonTelp")) {
            Table table = transaction.getTable("class_RMDataJsonTelp");
            table.addColumn(ColumnType.STRING, "idkategoritelpon");
            table.addColumn(ColumnType.STRING, "json_telponkategori");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RMDataJsonTelp");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMDataJsonTelp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMDataJsonTelp class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RMDataJsonTelp");
        // Exactly 2 columns are required, so an extra or a missing column fails here before any
        // name is looked up.
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Collects a name-to-type entry for columns 0 and 1, which the type checks at the end use.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for a name the table lacks, which means a column was renamed
            // or dropped.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMDataJsonTelp");
            }
            columnIndices.put(fieldName, index);
        }

        // These indexes are stored before the type checks below, so they are already set even when
        // a type check then throws.
        INDEX_IDKATEGORITELPON = table.getColumnIndex("idkategoritelpon");
        INDEX_JSON_TELPONKATEGORI = table.getColumnIndex("json_telponkategori");
        // Once the name loop has passed, both names are among the 2 collected columns, so this
        // check holds; the type checks are what can still fail.
        if (!columnTypes.containsKey("idkategoritelpon")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idkategoritelpon'");
        }
        if (columnTypes.get("idkategoritelpon") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idkategoritelpon'");
        }
        if (!columnTypes.containsKey("json_telponkategori")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_telponkategori'");
        }
        if (columnTypes.get("json_telponkategori") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_telponkategori'");
        }
    }

    public static String getTableName() {
        return "class_RMDataJsonTelp";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * An object already managed by a Realm with the same path is returned unchanged. Anything
     * else, including an object from another Realm file, is copied in as a new row.
     */
    public static RMDataJsonTelp copyOrUpdate(Realm realm, RMDataJsonTelp object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and records it in cache under the source object before any field
     * is copied.
     */
    public static RMDataJsonTelp copy(Realm realm, RMDataJsonTelp newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RMDataJsonTelp realmObject = realm.createObject(RMDataJsonTelp.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // A null source value is stored as "". For example, a source whose JSON reply is null
        // gives a row with an empty json_telponkategori.
        realmObject.setIdkategoritelpon(newObject.getIdkategoritelpon() != null ? newObject.getIdkategoritelpon() : "");
        realmObject.setJson_telponkategori(newObject.getJson_telponkategori() != null ? newObject.getJson_telponkategori() : "");
        return realmObject;
    }

}
