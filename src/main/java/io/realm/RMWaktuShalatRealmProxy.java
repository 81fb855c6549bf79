/*
 * Maps the RMWaktuShalat model onto the Realm table "class_RMWaktuShalat", which has three string
 * columns. initTable creates the table and its columns when the table is absent. validateTable
 * checks an existing table's column count, names and types, and fills the static column indices
 * that every getter and setter reads, so validation must run before any accessor is used. The JSON
 * factories and copy each add a new row through realm.createObject and fill it through the
 * setters. equals and hashCode identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalnenix.mudikasikpr.dbrealms.RMWaktuShalat;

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

public class RMWaktuShalatRealmProxy extends com.dalnenix.mudikasikpr.dbrealms.RMWaktuShalat
    implements RealmObjectProxy {

    /**
     * Field names in column order; validateTable walks this list to build columnIndices, and
     * wrapping it unmodifiable keeps callers of getFieldNames from altering it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("waktushalat");
        fieldNames.add("namawaktushalat");
        fieldNames.add("tanggalwaktusalat");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Shared by all proxies of this type and assigned only by validateTable, so it stays null
     * until validation has run.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Column positions written by validateTable; before that they hold the default 0, so accessors
     * would address column 0.
     */
    private static long INDEX_WAKTUSHALAT;
    private static long INDEX_NAMAWAKTUSHALAT;
    private static long INDEX_TANGGALWAKTUSALAT;

    @Override
    public String getWaktushalat() {
        // Reads from the row bound to this proxy, using the static index resolved during
        // validation; the inherited realm is checked first on every access.
        realm.checkIfValid();
        return row.getString(INDEX_WAKTUSHALAT);
    }

    @Override
    public void setWaktushalat(String value) {
        realm.checkIfValid();
        // Writes straight into the row.
        row.setString(INDEX_WAKTUSHALAT, value);
    }

    @Override
    public String getNamawaktushalat() {
        realm.checkIfValid();
        return row.getString(INDEX_NAMAWAKTUSHALAT);
    }

    @Override
    public void setNamawaktushalat(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAMAWAKTUSHALAT, value);
    }

    @Override
    public String getTanggalwaktusalat() {
        realm.checkIfValid();
        return row.getString(INDEX_TANGGALWAKTUSALAT);
    }

    @Override
    public void setTanggalwaktusalat(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TANGGALWAKTUSALAT, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new; an existing table is returned unchanged,
        // and checking its columns is left to validateTable.
        if (!transaction.hasTable("class_RMWaktuShalat")) {
            Table table = transaction.getTable("class_RMWaktuShalat");
            table.addColumn(ColumnType.STRING, "waktushalat");
            table.addColumn(ColumnType.STRING, "namawaktushalat");
            table.addColumn(ColumnType.STRING, "tanggalwaktusalat");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RMWaktuShalat");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RMWaktuShalat")) {
            Table table = transaction.getTable("class_RMWaktuShalat");
            // The count check runs before any name lookup, so an extra or missing column fails
            // here; a table with 4 columns reports "expected 3 but was 4".
            if (table.getColumnCount() != 3) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Records each column's type by name for columns 0 to 2; the count check above
            // guarantees exactly three exist.
            for (long i = 0; i < 3; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                // getColumnIndex gives -1 for a name the table lacks, which is reported with that
                // field name.
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMWaktuShalat");
                }
                columnIndices.put(fieldName, index);
            }
            // The per-field indices are cached in statics so accessors avoid a name lookup on each
            // call.
            INDEX_WAKTUSHALAT = table.getColumnIndex("waktushalat");
            INDEX_NAMAWAKTUSHALAT = table.getColumnIndex("namawaktushalat");
            INDEX_TANGGALWAKTUSALAT = table.getColumnIndex("tanggalwaktusalat");

            // Each field must be present and of STRING type; the first mismatch found throws, in
            // field order.
            if (!columnTypes.containsKey("waktushalat")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'waktushalat'");
            }
            if (columnTypes.get("waktushalat") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'waktushalat'");
            }
            if (!columnTypes.containsKey("namawaktushalat")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'namawaktushalat'");
            }
            if (columnTypes.get("namawaktushalat") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'namawaktushalat'");
            }
            if (!columnTypes.containsKey("tanggalwaktusalat")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tanggalwaktusalat'");
            }
            if (columnTypes.get("tanggalwaktusalat") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tanggalwaktusalat'");
            }
        } else {
            // Reached when the table does not exist at all, so no indices are assigned.
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMWaktuShalat class is missing from the schema for this Realm.");
        }
    }

    public static String getTableName() {
        return "class_RMWaktuShalat";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Creates a new row on every call rather than looking up an existing one. JSONObject.isNull is
     * true both for a missing key and for an explicit JSON null, so in either case the setter is
     * skipped and the column keeps its default.
     */
    public static RMWaktuShalat createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RMWaktuShalat obj = realm.createObject(RMWaktuShalat.class);
        if (!json.isNull("waktushalat")) {
            obj.setWaktushalat(json.getString("waktushalat"));
        }
        if (!json.isNull("namawaktushalat")) {
            obj.setNamawaktushalat(json.getString("namawaktushalat"));
        }
        if (!json.isNull("tanggalwaktusalat")) {
            obj.setTanggalwaktusalat(json.getString("tanggalwaktusalat"));
        }
        return obj;
    }

    /**
     * Expects the reader to sit at the start of an object. Unknown keys, and known keys whose
     * value is null, go through skipValue so the reader stays aligned on the next name; the object
     * is consumed up to its closing brace.
     */
    public static RMWaktuShalat createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RMWaktuShalat obj = realm.createObject(RMWaktuShalat.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("waktushalat") && reader.peek() != JsonToken.NULL) {
                obj.setWaktushalat(reader.nextString());
            } else if (name.equals("namawaktushalat") && reader.peek() != JsonToken.NULL) {
                obj.setNamawaktushalat(reader.nextString());
            } else if (name.equals("tanggalwaktusalat") && reader.peek() != JsonToken.NULL) {
                obj.setTanggalwaktusalat(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static RMWaktuShalat copyOrUpdate(Realm realm, RMWaktuShalat object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object whose realm has the same file path is already stored there and is returned as
        // is; an object with no realm is copied into this one.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static RMWaktuShalat copy(Realm realm, RMWaktuShalat newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RMWaktuShalat realmObject = realm.createObject(RMWaktuShalat.class);
        // The source-to-copy mapping is recorded before the fields are set, keyed by the source
        // object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // A null field in the source is stored as an empty string rather than null, so a copied
        // object never holds null in these columns.
        realmObject.setWaktushalat(newObject.getWaktushalat() != null ? newObject.getWaktushalat() : "");
        realmObject.setNamawaktushalat(newObject.getNamawaktushalat() != null ? newObject.getNamawaktushalat() : "");
        realmObject.setTanggalwaktusalat(newObject.getTanggalwaktusalat() != null ? newObject.getTanggalwaktusalat() : "");
        return realmObject;
    }

    static RMWaktuShalat update(Realm realm, RMWaktuShalat realmObject, RMWaktuShalat newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Overwrites the three fields of an existing stored object, converting nulls to empty
        // strings in the same way as copy.
        realmObject.setWaktushalat(newObject.getWaktushalat() != null ? newObject.getWaktushalat() : "");
        realmObject.setNamawaktushalat(newObject.getNamawaktushalat() != null ? newObject.getNamawaktushalat() : "");
        realmObject.setTanggalwaktusalat(newObject.getTanggalwaktusalat() != null ? newObject.getTanggalwaktusalat() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An object whose row is no longer valid is not read, so the getters are never called on
        // it.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output shape is "RMWaktuShalat =
        // [{waktushalat:x},{namawaktushalat:y},{tanggalwaktusalat:z}]", and a null value appears
        // as the text "null".
        StringBuilder stringBuilder = new StringBuilder("RMWaktuShalat = [");
        stringBuilder.append("{waktushalat:");
        stringBuilder.append(getWaktushalat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{namawaktushalat:");
        stringBuilder.append(getNamawaktushalat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tanggalwaktusalat:");
        stringBuilder.append(getTanggalwaktusalat());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash depends on where the row lives, not on its field values, which keeps it in step
        // with equals.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XORing its high and low halves; row 5
        // contributes 5, since its high half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain RMWaktuShalat instance never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        RMWaktuShalatRealmProxy aRMWaktuShalat = (RMWaktuShalatRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRMWaktuShalat.realm.getPath();
        // Paths are compared null-safely: two null paths match, while one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRMWaktuShalat.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and same table, so the row index alone decides whether both proxies refer to
        // the same row.
        if (row.getIndex() != aRMWaktuShalat.row.getIndex()) return false;

        return true;
    }

}
