/*
 * Backs RMUnggahFotos objects with rows of the table class_RMUnggahFotos, which holds four string
 * columns followed by one boolean column. initTable creates the table when it is absent.
 * validateTable checks an existing table and fills the static column indices that every accessor
 * reads, so validation must succeed before any proxy is read or written. New rows come from a
 * JSONObject, a streaming JsonReader or a copy of another instance; each of these creates the row
 * with realm.createObject and then fills it through the setters. Hashing and equality depend only
 * on Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalnenix.mudikasikpr.dbrealms.RMUnggahFotos;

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

public class RMUnggahFotosRealmProxy extends RMUnggahFotos implements RealmObjectProxy {

    /**
     * Column positions shared by all proxies of this class. They are zero until validateTable
     * reads them from the actual table.
     */
    private static long INDEX_NAMAFOTO;
    private static long INDEX_ALAMATFOTO;
    private static long INDEX_JUDULKETERANGANFOTO;
    private static long INDEX_KETERANGANFOTO;
    private static long INDEX_ISUPLOADOK;

    /**
     * Field names in column order, with the boolean last. validateTable looks up each one, and the
     * unmodifiable wrapper keeps callers from changing the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("namafoto");
        fieldNames.add("alamatfoto");
        fieldNames.add("judulketeranganfoto");
        fieldNames.add("keteranganfoto");
        fieldNames.add("isUploadOK");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Replaced with a fresh map on every validateTable call, and null before the first one.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Every accessor goes straight to the backing row through a static index. Nothing is held in
     * the Java object, so reads always see the current table contents.
     */
    @Override
    public String getNamafoto() {
        realm.checkIfValid();
        return row.getString(INDEX_NAMAFOTO);
    }

    @Override
    public void setNamafoto(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAMAFOTO, value);
    }

    @Override
    public String getAlamatfoto() {
        realm.checkIfValid();
        return row.getString(INDEX_ALAMATFOTO);
    }

    @Override
    public void setAlamatfoto(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ALAMATFOTO, value);
    }

    @Override
    public String getJudulketeranganfoto() {
        realm.checkIfValid();
        return row.getString(INDEX_JUDULKETERANGANFOTO);
    }

    @Override
    public void setJudulketeranganfoto(String value) {
        realm.checkIfValid();
        row.setString(INDEX_JUDULKETERANGANFOTO, value);
    }

    @Override
    public String getKeteranganfoto() {
        realm.checkIfValid();
        return row.getString(INDEX_KETERANGANFOTO);
    }

    @Override
    public void setKeteranganfoto(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KETERANGANFOTO, value);
    }

    /**
     * Reads the boolean column. Unlike the string columns it is primitive, so there is no null
     * case here or in copy.
     */
    @Override
    public boolean isUploadOK() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISUPLOADOK);
    }

    @Override
    public void setIsUploadOK(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISUPLOADOK, value);
    }

    /**
     * Builds the table only when it is missing, adding four string columns and one boolean column
     * in FIELD_NAMES order. An existing table is returned without any check of its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RMUnggahFotos")) {
            Table table = transaction.getTable("class_RMUnggahFotos");
            table.addColumn(ColumnType.STRING, "namafoto");
            table.addColumn(ColumnType.STRING, "alamatfoto");
            table.addColumn(ColumnType.STRING, "judulketeranganfoto");
            table.addColumn(ColumnType.STRING, "keteranganfoto");
            table.addColumn(ColumnType.BOOLEAN, "isUploadOK");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RMUnggahFotos");
    }

    /**
     * Throws RealmMigrationNeededException unless the table exists, has exactly five columns,
     * contains every expected name, stores the four text fields as STRING and stores isUploadOK as
     * BOOLEAN. Passing also sets columnIndices and the five static indices used by the accessors.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMUnggahFotos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMUnggahFotos class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RMUnggahFotos");
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        // The count check above guarantees exactly five columns, so positions 0 to 4 are every
        // column in the table.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // -1 means the table has no column of that name. Validation stops there, before any
            // static index has been assigned.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMUnggahFotos");
            }
            columnIndices.put(fieldName, index);
        }

        INDEX_NAMAFOTO = table.getColumnIndex("namafoto");
        INDEX_ALAMATFOTO = table.getColumnIndex("alamatfoto");
        INDEX_JUDULKETERANGANFOTO = table.getColumnIndex("judulketeranganfoto");
        INDEX_KETERANGANFOTO = table.getColumnIndex("keteranganfoto");
        INDEX_ISUPLOADOK = table.getColumnIndex("isUploadOK");
        // The first four fields must exist with type STRING. Example: a table where keteranganfoto
        // is stored as an integer fails here even though the name and count matched.
        if (!columnTypes.containsKey("namafoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'namafoto'");
        }
        if (columnTypes.get("namafoto") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'namafoto'");
        }
        if (!columnTypes.containsKey("alamatfoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'alamatfoto'");
        }
        if (columnTypes.get("alamatfoto") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'alamatfoto'");
        }
        if (!columnTypes.containsKey("judulketeranganfoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'judulketeranganfoto'");
        }
        if (columnTypes.get("judulketeranganfoto") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'judulketeranganfoto'");
        }
        if (!columnTypes.containsKey("keteranganfoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'keteranganfoto'");
        }
        if (columnTypes.get("keteranganfoto") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'keteranganfoto'");
        }
        // The last field must be BOOLEAN; a string column with this name is rejected.
        if (!columnTypes.containsKey("isUploadOK")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isUploadOK'");
        }
        if (columnTypes.get("isUploadOK") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isUploadOK'");
        }
    }

    public static String getTableName() {
        return "class_RMUnggahFotos";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Creates the row before reading any key. Keys that are missing or JSON null are skipped,
     * because org.json's isNull is true in both cases. For example, {"namafoto":"x"} sets only
     * namafoto and leaves the other four columns at the new row's initial values.
     */
    public static RMUnggahFotos createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        RMUnggahFotos obj = realm.createObject(RMUnggahFotos.class);
        if (!json.isNull("namafoto")) {
            obj.setNamafoto(json.getString("namafoto"));
        }
        if (!json.isNull("alamatfoto")) {
            obj.setAlamatfoto(json.getString("alamatfoto"));
        }
        if (!json.isNull("judulketeranganfoto")) {
            obj.setJudulketeranganfoto(json.getString("judulketeranganfoto"));
        }
        if (!json.isNull("keteranganfoto")) {
            obj.setKeteranganfoto(json.getString("keteranganfoto"));
        }
        if (!json.isNull("isUploadOK")) {
            obj.setIsUploadOK(json.getBoolean("isUploadOK"));
        }
        return obj;
    }

    /**
     * Reads exactly one JSON object, with members in any order. Unrecognised names and null values
     * go through skipValue so the reader always advances. isUploadOK is read with nextBoolean,
     * which throws IllegalStateException if the value is not a JSON boolean, such as the string
     * "true".
     */
    public static RMUnggahFotos createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        RMUnggahFotos obj = realm.createObject(RMUnggahFotos.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("namafoto") && reader.peek() != JsonToken.NULL) {
                obj.setNamafoto(reader.nextString());
            } else if (name.equals("alamatfoto") && reader.peek() != JsonToken.NULL) {
                obj.setAlamatfoto(reader.nextString());
            } else if (name.equals("judulketeranganfoto") && reader.peek() != JsonToken.NULL) {
                obj.setJudulketeranganfoto(reader.nextString());
            } else if (name.equals("keteranganfoto") && reader.peek() != JsonToken.NULL) {
                obj.setKeteranganfoto(reader.nextString());
            } else if (name.equals("isUploadOK") && reader.peek() != JsonToken.NULL) {
                obj.setIsUploadOK(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Keeps the object as it is when its Realm has the same path as the target. An object with no
     * Realm, or from another path, is copied into a new row of the target.
     */
    public static RMUnggahFotos copyOrUpdate(Realm realm, RMUnggahFotos object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Stores the source-to-copy pairing in cache, then copies the fields: each null string becomes
     * an empty string, and the boolean is copied as is. Example: namafoto "a.jpg", alamatfoto
     * null, the other two strings "t" and "k", and isUploadOK true give a row of "a.jpg", "", "t",
     * "k", true.
     */
    public static RMUnggahFotos copy(Realm realm, RMUnggahFotos newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RMUnggahFotos realmObject = realm.createObject(RMUnggahFotos.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setNamafoto(newObject.getNamafoto() != null ? newObject.getNamafoto() : "");
        realmObject.setAlamatfoto(newObject.getAlamatfoto() != null ? newObject.getAlamatfoto() : "");
        realmObject.setJudulketeranganfoto(newObject.getJudulketeranganfoto() != null ? newObject.getJudulketeranganfoto() : "");
        realmObject.setKeteranganfoto(newObject.getKeteranganfoto() != null ? newObject.getKeteranganfoto() : "");
        realmObject.setIsUploadOK(newObject.isUploadOK());
        return realmObject;
    }

    /**
     * Overwrites all five columns of an already managed object in place, with the same rules as
     * copy, and returns that object.
     */
    static RMUnggahFotos update(Realm realm, RMUnggahFotos realmObject, RMUnggahFotos newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setNamafoto(newObject.getNamafoto() != null ? newObject.getNamafoto() : "");
        realmObject.setAlamatfoto(newObject.getAlamatfoto() != null ? newObject.getAlamatfoto() : "");
        realmObject.setJudulketeranganfoto(newObject.getJudulketeranganfoto() != null ? newObject.getJudulketeranganfoto() : "");
        realmObject.setKeteranganfoto(newObject.getKeteranganfoto() != null ? newObject.getKeteranganfoto() : "");
        realmObject.setIsUploadOK(newObject.isUploadOK());
        return realmObject;
    }

    /**
     * Gives text like RMUnggahFotos =
     * [{namafoto:a},{alamatfoto:b},{judulketeranganfoto:c},{keteranganfoto:d},{isUploadOK:true}].
     * An invalid object returns fixed text before any row access.
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RMUnggahFotos = [");
        stringBuilder.append("{namafoto:");
        stringBuilder.append(getNamafoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alamatfoto:");
        stringBuilder.append(getAlamatfoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{judulketeranganfoto:");
        stringBuilder.append(getJudulketeranganfoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keteranganfoto:");
        stringBuilder.append(getKeteranganfoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isUploadOK:");
        stringBuilder.append(isUploadOK());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Uses the 17/31 combination of path hash, table-name hash and row index. The index is folded
     * into an int by XOR-ing its upper and lower 32 bits, so row 5 contributes 5. Proxies for the
     * same row therefore hash alike, as equals requires.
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
     * Equality means the same proxy class and the same row index, in the same table, of a Realm at
     * the same path. Column contents play no part, so two rows with identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RMUnggahFotosRealmProxy aRMUnggahFotos = (RMUnggahFotosRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRMUnggahFotos.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRMUnggahFotos.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRMUnggahFotos.row.getIndex()) return false;

        return true;
    }

}
