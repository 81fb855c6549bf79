/*
 * Maps RMDataJsonBerita onto a Realm table with two string columns, idkategoriberita and
 * json_infoberita, and reads and writes each field straight through the backing row rather than
 * through Java fields. initTable creates the table when it is absent. validateTable fills the
 * static column indices that the getters and setters use, and throws RealmMigrationNeededException
 * when the stored schema differs, so it has to run before any accessor. JSON objects, JSON streams
 * and unmanaged objects each become new managed rows through realm.createObject. Equality and
 * hashing rest on the Realm path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalnenix.mudikasikpr.dbrealms.RMDataJsonBerita;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RMDataJsonBeritaRealmProxy extends RMDataJsonBerita
        implements RealmObjectProxy {

    /**
     * Column positions set by validateTable; until it runs, both stay at the long default of 0.
     */
    private static long INDEX_IDKATEGORIBERITA;
    private static long INDEX_JSON_INFOBERITA;
    /**
     * Field names in declaration order, wrapped unmodifiable so callers of getFieldNames cannot
     * change the list that validateTable iterates.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idkategoriberita");
        fieldNames.add("json_infoberita");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-index map built by validateTable; it is null until that runs, and getColumnIndices
     * hands it out as is.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public String getIdkategoriberita() {
        // Checks the owning Realm before reading the string at the cached column index, so
        // validateTable must already have set that index.
        realm.checkIfValid();
        return row.getString(INDEX_IDKATEGORIBERITA);
    }

    @Override
    public void setIdkategoriberita(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IDKATEGORIBERITA, value);
    }

    @Override
    public String getJson_infoberita() {
        realm.checkIfValid();
        return row.getString(INDEX_JSON_INFOBERITA);
    }

    @Override
    public void setJson_infoberita(String value) {
        realm.checkIfValid();
        row.setString(INDEX_JSON_INFOBERITA, value);
    }

    /**
     * Adds both string columns only when the table is absent; an existing table is returned
     * untouched, and its columns are checked only by validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMDataJsonBerita")) {
            Table table = transaction.getTable("class_RMDataJsonBerita");
            table.addColumn(ColumnType.STRING, "idkategoriberita");
            table.addColumn(ColumnType.STRING, "json_infoberita");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RMDataJsonBerita");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMDataJsonBerita")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMDataJsonBerita class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RMDataJsonBerita");
        // Exact count check: a table with a third column fails here even when both expected
        // columns exist.
        final long columnCount = 2;
        if (table.getColumnCount() != columnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + columnCount + " but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Rebuilt on every call; getColumnIndex returning -1 means the stored table has no column
        // by that name.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMDataJsonBerita");
            }
            columnIndices.put(fieldName, index);
        }

        // The same indices as in columnIndices, cached in static fields for the accessors.
        INDEX_IDKATEGORIBERITA = table.getColumnIndex("idkategoriberita");
        INDEX_JSON_INFOBERITA = table.getColumnIndex("json_infoberita");
        
        // Each column must be present with type STRING; an INTEGER idkategoriberita column, for
        // example, throws at the second check.
        if (!columnTypes.containsKey("idkategoriberita")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idkategoriberita'");
        }
        if (columnTypes.get("idkategoriberita") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idkategoriberita'");
        }
        
        
        if (!columnTypes.containsKey("json_infoberita")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_infoberita'");
        }
        if (columnTypes.get("json_infoberita") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_infoberita'");
        }
    }

    public static String getTableName() {
        return "class_RMDataJsonBerita";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    public static RMDataJsonBerita createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Always creates a new row and sets only keys that are present and not JSON null; any
        // other key leaves its column unset by this call.
        RMDataJsonBerita obj = realm.createObject(RMDataJsonBerita.class);
        if (!json.isNull("idkategoriberita")) {
            obj.setIdkategoriberita(json.getString("idkategoriberita"));
        }
        if (!json.isNull("json_infoberita")) {
            obj.setJson_infoberita(json.getString("json_infoberita"));
        }
        return obj;
    }

    /**
     * Unknown keys, and known keys holding null, go to skipValue so the reader stays on the next
     * name; endObject then requires the object to be closed.
     */
    public static RMDataJsonBerita createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RMDataJsonBerita obj = realm.createObject(RMDataJsonBerita.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idkategoriberita") && reader.peek() != JsonToken.NULL) {
                obj.setIdkategoriberita(reader.nextString());
            } else if (name.equals("json_infoberita") && reader.peek() != JsonToken.NULL) {
                obj.setJson_infoberita(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static RMDataJsonBerita copyOrUpdate(Realm realm, RMDataJsonBerita object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as is; an unmanaged
        // one, or one from another Realm file, is copied into a new row.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RMDataJsonBerita copy(Realm realm, RMDataJsonBerita newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RMDataJsonBerita realmObject = realm.createObject(RMDataJsonBerita.class);
        // The new row is put in the cache, keyed by the source object, before the fields are
        // copied; a null string in the source is stored as "".
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Add all non-"object reference" fields
        realmObject.setIdkategoriberita(newObject.getIdkategoriberita() != null ? newObject.getIdkategoriberita() : "");
        realmObject.setJson_infoberita(newObject.getJson_infoberita() != null ? newObject.getJson_infoberita() : "");
        return realmObject;
    }

    static RMDataJsonBerita update(Realm realm, RMDataJsonBerita realmObject, RMDataJsonBerita newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Overwrites both columns of an existing managed row from newObject, with the same
        // null-to-"" rule as copy.
        realmObject.setIdkategoriberita(newObject.getIdkategoriberita() != null ? newObject.getIdkategoriberita() : "");
        realmObject.setJson_infoberita(newObject.getJson_infoberita() != null ? newObject.getJson_infoberita() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object, one whose row was deleted or whose Realm was closed, returns fixed
        // text instead of reading the row.
        if (!isValid()) {
            return "Invalid object";
        }
        return "RMDataJsonBerita = [" +
                "{idkategoriberita:" + getIdkategoriberita() + "}" +
                "," +
                "{json_infoberita:" + getJson_infoberita() + "}" +
                "]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Combines the Realm path, table name and row index in the 17/31 scheme; rowIndex ^
        // (rowIndex >>> 32) folds the 64-bit index into 32 bits, so index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class; two proxies are equal when they point at the same row
        // index of the same table in the same Realm file, whatever their field contents.
        if (o == null || getClass() != o.getClass()) return false;

        RMDataJsonBeritaRealmProxy aRMDataJsonBerita = (RMDataJsonBeritaRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRMDataJsonBerita.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRMDataJsonBerita.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRMDataJsonBerita.row.getIndex()) return false;

        return true;
    }

}
