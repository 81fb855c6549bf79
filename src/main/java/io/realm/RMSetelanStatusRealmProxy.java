/*
 * Backs RMSetelanStatus objects with rows of the table class_RMSetelanStatus, which holds three
 * string columns. initTable creates the table when it is absent. validateTable checks an existing
 * table and fills the static column indices that every getter and setter reads, so it must run
 * before any accessor is used. Objects come from a JSONObject, from a streaming JsonReader, or
 * from copying another instance; each of these paths starts with realm.createObject and then sets
 * the columns through the proxy setters. Hashing and equality use the Realm path, table name and
 * row index, not the field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalnenix.mudikasikpr.dbrealms.RMSetelanStatus;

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

public class RMSetelanStatusRealmProxy extends RMSetelanStatus implements RealmObjectProxy {

    /**
     * Column positions shared by every proxy of this class. They stay at zero until validateTable
     * assigns them from the actual table.
     */
    private static long INDEX_STATUS_NOTIFIKASIPROMO;
    private static long INDEX_STATUS_SERVISRADIOJALAN;
    private static long INDEX_STATUS_NOTIFIKASILOKASI;

    /**
     * Schema field names in column order. validateTable walks this list to build columnIndices,
     * and the list is read-only so callers cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("status_notifikasipromo");
        fieldNames.add("status_servisradiojalan");
        fieldNames.add("status_notifikasilokasi");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-index map, rebuilt from scratch on each validateTable call. Before the first call it
     * is null, and that is what getColumnIndices returns.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Reads straight from the backing row on each call, so the value reflects the table at that
     * moment; nothing is cached in the Java object.
     */
    @Override
    public String getStatus_notifikasipromo() {
        realm.checkIfValid();
        return row.getString(INDEX_STATUS_NOTIFIKASIPROMO);
    }

    /**
     * Writes go straight to the row through the shared static index, after the Realm has been
     * checked.
     */
    @Override
    public void setStatus_notifikasipromo(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATUS_NOTIFIKASIPROMO, value);
    }

    @Override
    public String getStatus_servisradiojalan() {
        realm.checkIfValid();
        return row.getString(INDEX_STATUS_SERVISRADIOJALAN);
    }

    @Override
    public void setStatus_servisradiojalan(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATUS_SERVISRADIOJALAN, value);
    }

    @Override
    public String getStatus_notifikasilokasi() {
        realm.checkIfValid();
        return row.getString(INDEX_STATUS_NOTIFIKASILOKASI);
    }

    @Override
    public void setStatus_notifikasilokasi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATUS_NOTIFIKASILOKASI, value);
    }

    /**
     * Creates the table when it does not exist yet, adding its three string columns in the same
     * order as FIELD_NAMES. An existing table is returned as it is, without checking its columns;
     * that check belongs to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RMSetelanStatus")) {
            Table table = transaction.getTable("class_RMSetelanStatus");
            table.addColumn(ColumnType.STRING, "status_notifikasipromo");
            table.addColumn(ColumnType.STRING, "status_servisradiojalan");
            table.addColumn(ColumnType.STRING, "status_notifikasilokasi");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RMSetelanStatus");
    }

    /**
     * Throws RealmMigrationNeededException unless the table exists, has exactly three columns,
     * contains every expected name and stores each of them as a string column. On success it sets
     * columnIndices and the three static indices, so proxies depend on it having passed.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMSetelanStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMSetelanStatus class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RMSetelanStatus");
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        // Maps each actual column name to its type. The column count has already been checked to
        // be 3, so reading positions 0 to 2 covers the whole table.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // A name the table lacks, such as a renamed column, yields -1 here and stops
            // validation before the static indices are set.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMSetelanStatus");
            }
            columnIndices.put(fieldName, index);
        }

        INDEX_STATUS_NOTIFIKASIPROMO = table.getColumnIndex("status_notifikasipromo");
        INDEX_STATUS_SERVISRADIOJALAN = table.getColumnIndex("status_servisradiojalan");
        INDEX_STATUS_NOTIFIKASILOKASI = table.getColumnIndex("status_notifikasilokasi");
        // Each field must appear in the type map and have type STRING. Any other type means the
        // stored schema differs from this class and a migration is required.
        if (!columnTypes.containsKey("status_notifikasipromo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status_notifikasipromo'");
        }
        if (columnTypes.get("status_notifikasipromo") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status_notifikasipromo'");
        }
        if (!columnTypes.containsKey("status_servisradiojalan")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status_servisradiojalan'");
        }
        if (columnTypes.get("status_servisradiojalan") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status_servisradiojalan'");
        }
        if (!columnTypes.containsKey("status_notifikasilokasi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status_notifikasilokasi'");
        }
        if (columnTypes.get("status_notifikasilokasi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status_notifikasilokasi'");
        }
    }

    public static String getTableName() {
        return "class_RMSetelanStatus";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Creates a new row first, then copies each key that holds a non-null value. org.json's isNull
     * is true for both a missing key and an explicit null, so those columns keep the new row's
     * initial value.
     */
    public static RMSetelanStatus createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        RMSetelanStatus obj = realm.createObject(RMSetelanStatus.class);
        if (!json.isNull("status_notifikasipromo")) {
            obj.setStatus_notifikasipromo(json.getString("status_notifikasipromo"));
        }
        if (!json.isNull("status_servisradiojalan")) {
            obj.setStatus_servisradiojalan(json.getString("status_servisradiojalan"));
        }
        if (!json.isNull("status_notifikasilokasi")) {
            obj.setStatus_notifikasilokasi(json.getString("status_notifikasilokasi"));
        }
        return obj;
    }

    /**
     * Consumes one JSON object from the reader, creating the row before reading anything. Names
     * may come in any order. Unknown names and null values are passed over with skipValue, so the
     * reader always moves past each member. endObject leaves the reader after the closing brace.
     */
    public static RMSetelanStatus createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        RMSetelanStatus obj = realm.createObject(RMSetelanStatus.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("status_notifikasipromo") && reader.peek() != JsonToken.NULL) {
                obj.setStatus_notifikasipromo(reader.nextString());
            } else if (name.equals("status_servisradiojalan") && reader.peek() != JsonToken.NULL) {
                obj.setStatus_servisradiojalan(reader.nextString());
            } else if (name.equals("status_notifikasilokasi") && reader.peek() != JsonToken.NULL) {
                obj.setStatus_notifikasilokasi(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm at the same path as the
     * target. An object with no Realm, or one from a Realm at another path, is copied into a new
     * row.
     */
    public static RMSetelanStatus copyOrUpdate(Realm realm, RMSetelanStatus object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Records the source-to-copy pairing in cache, then copies each field, storing a null source
     * value as an empty string. Example: a source whose status_notifikasipromo is null and whose
     * other two fields are "a" and "b" gives a row of "", "a", "b".
     */
    public static RMSetelanStatus copy(Realm realm, RMSetelanStatus newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RMSetelanStatus realmObject = realm.createObject(RMSetelanStatus.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setStatus_notifikasipromo(newObject.getStatus_notifikasipromo() != null ? newObject.getStatus_notifikasipromo() : "");
        realmObject.setStatus_servisradiojalan(newObject.getStatus_servisradiojalan() != null ? newObject.getStatus_servisradiojalan() : "");
        realmObject.setStatus_notifikasilokasi(newObject.getStatus_notifikasilokasi() != null ? newObject.getStatus_notifikasilokasi() : "");
        return realmObject;
    }

    /**
     * Overwrites the three columns of an existing managed object in place, using the same
     * null-to-empty rule as copy, and returns that same object.
     */
    static RMSetelanStatus update(Realm realm, RMSetelanStatus realmObject, RMSetelanStatus newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setStatus_notifikasipromo(newObject.getStatus_notifikasipromo() != null ? newObject.getStatus_notifikasipromo() : "");
        realmObject.setStatus_servisradiojalan(newObject.getStatus_servisradiojalan() != null ? newObject.getStatus_servisradiojalan() : "");
        realmObject.setStatus_notifikasilokasi(newObject.getStatus_notifikasilokasi() != null ? newObject.getStatus_notifikasilokasi() : "");
        return realmObject;
    }

    /**
     * Gives text like RMSetelanStatus =
     * [{status_notifikasipromo:a},{status_servisradiojalan:b},{status_notifikasilokasi:c}], with
     * null values shown as null. An invalid object returns fixed text before any getter touches
     * its row.
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RMSetelanStatus = [");
        stringBuilder.append("{status_notifikasipromo:");
        stringBuilder.append(getStatus_notifikasipromo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_servisradiojalan:");
        stringBuilder.append(getStatus_servisradiojalan());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status_notifikasilokasi:");
        stringBuilder.append(getStatus_notifikasilokasi());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines path, table name and row index with the 17/31 scheme. The index is folded to an int
     * by XOR-ing its high and low halves, so row 5 contributes 5. Two proxies for the same row
     * hash alike, which matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class and point at the same row index of
     * the same table, in a Realm at the same path. Field values are never compared, so two
     * distinct rows with identical contents are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RMSetelanStatusRealmProxy aRMSetelanStatus = (RMSetelanStatusRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRMSetelanStatus.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRMSetelanStatus.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRMSetelanStatus.row.getIndex()) return false;

        return true;
    }

}
