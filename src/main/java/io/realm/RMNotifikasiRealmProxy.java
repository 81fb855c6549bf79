/*
 * Maps the RMNotifikasi model onto a Realm table named class_RMNotifikasi that has twelve columns:
 * ten string columns and two boolean ones. initTable creates the table if it is absent.
 * validateTable checks an existing table and fills the static column indices. Every getter and
 * setter of this proxy uses those indices to read and write the inherited row, so validation has
 * to run before any accessor is called. The static factories build new rows from a JSONObject,
 * from a streaming JsonReader or from another RMNotifikasi, and all of them set values through the
 * same accessors. equals and hashCode take identity from the Realm path, the table name and the
 * row index, not from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalnenix.mudikasikpr.dbrealms.RMNotifikasi;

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

/**
 * Overrides every property accessor of RMNotifikasi so that each read and write goes to a column
 * of the row held in the inherited row field. The inherited realm field is consulted before each
 * access.
 */
public class RMNotifikasiRealmProxy extends RMNotifikasi
    implements RealmObjectProxy {

    /**
     * Column positions for each property, shared by all instances of the proxy. They keep Java's
     * default of 0 until validateTable assigns them from the actual table, so any accessor called
     * before validation would address column 0.
     */
    private static long INDEX_TANGGALNOTIF;
    private static long INDEX_STATUSHAPUS;
    private static long INDEX_IDNOTIFIKASI;
    private static long INDEX_NAMANOTIFIKASI;
    private static long INDEX_KETERANGANOTIFIKASI;
    private static long INDEX_KETERANGANOTIFIKASIXML;
    private static long INDEX_STATUSNOTIF;
    private static long INDEX_IDPROMOSI;
    private static long INDEX_NAMAPROMOSI;
    private static long INDEX_KETERANGANPROMOSI;
    private static long INDEX_KETERANGANPROMOSIXML;
    private static long INDEX_LOGONOTIFIKASI;
    /**
     * Map from field name to column index. validateTable builds a new map on each call, and the
     * field is null before the first call. getColumnIndices returns this same map, not a copy.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // Lists the property names in the same order that initTable adds the columns.
        // validateTable walks this list to look up and check each column index.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("tanggalnotif");
        fieldNames.add("statusHapus");
        fieldNames.add("idnotifikasi");
        fieldNames.add("namanotifikasi");
        fieldNames.add("keteranganotifikasi");
        fieldNames.add("keteranganotifikasixml");
        fieldNames.add("statusnotif");
        fieldNames.add("idpromosi");
        fieldNames.add("namapromosi");
        fieldNames.add("keteranganpromosi");
        fieldNames.add("keteranganpromosixml");
        fieldNames.add("logonotifikasi");
        // Wrapping the list as unmodifiable means callers of getFieldNames cannot change the list
        // that validateTable iterates.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each accessor calls realm.checkIfValid before touching the row, so the Realm can reject the
     * access before any column is read or written.
     */
    @Override
    public String getTanggalnotif() {
        realm.checkIfValid();
        // Reads the string column at the index that validateTable cached for tanggalnotif.
        return row.getString(INDEX_TANGGALNOTIF);
    }

    @Override
    public void setTanggalnotif(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TANGGALNOTIF, value);
    }

    /**
     * The boolean accessors use getBoolean and setBoolean. This depends on the column being of
     * type BOOLEAN, which validateTable enforces for statusHapus and statusnotif.
     */
    @Override
    public boolean isStatusHapus() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_STATUSHAPUS);
    }

    @Override
    public void setStatusHapus(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_STATUSHAPUS, value);
    }

    /**
     * The remaining string accessors follow the same pattern as tanggalnotif, and each one differs
     * only in the static index it passes to the row.
     */
    @Override
    public String getIdnotifikasi() {
        realm.checkIfValid();
        return row.getString(INDEX_IDNOTIFIKASI);
    }

    @Override
    public void setIdnotifikasi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IDNOTIFIKASI, value);
    }

    @Override
    public String getNamanotifikasi() {
        realm.checkIfValid();
        return row.getString(INDEX_NAMANOTIFIKASI);
    }

    @Override
    public void setNamanotifikasi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAMANOTIFIKASI, value);
    }

    @Override
    public String getKeteranganotifikasi() {
        realm.checkIfValid();
        return row.getString(INDEX_KETERANGANOTIFIKASI);
    }

    @Override
    public void setKeteranganotifikasi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KETERANGANOTIFIKASI, value);
    }

    @Override
    public String getKeteranganotifikasixml() {
        realm.checkIfValid();
        return row.getString(INDEX_KETERANGANOTIFIKASIXML);
    }

    @Override
    public void setKeteranganotifikasixml(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KETERANGANOTIFIKASIXML, value);
    }

    /**
     * The second boolean property; it is read and written the same way as statusHapus, through its
     * own cached index.
     */
    @Override
    public boolean isStatusnotif() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_STATUSNOTIF);
    }

    @Override
    public void setStatusnotif(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_STATUSNOTIF, value);
    }

    @Override
    public String getIdpromosi() {
        realm.checkIfValid();
        return row.getString(INDEX_IDPROMOSI);
    }

    @Override
    public void setIdpromosi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IDPROMOSI, value);
    }

    @Override
    public String getNamapromosi() {
        realm.checkIfValid();
        return row.getString(INDEX_NAMAPROMOSI);
    }

    @Override
    public void setNamapromosi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAMAPROMOSI, value);
    }

    @Override
    public String getKeteranganpromosi() {
        realm.checkIfValid();
        return row.getString(INDEX_KETERANGANPROMOSI);
    }

    @Override
    public void setKeteranganpromosi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KETERANGANPROMOSI, value);
    }

    @Override
    public String getKeteranganpromosixml() {
        realm.checkIfValid();
        return row.getString(INDEX_KETERANGANPROMOSIXML);
    }

    @Override
    public void setKeteranganpromosixml(String value) {
        realm.checkIfValid();
        row.setString(INDEX_KETERANGANPROMOSIXML, value);
    }

    /**
     * The last column in FIELD_NAMES order; in a table created by initTable it sits at column 11.
     */
    @Override
    public String getLogonotifikasi() {
        realm.checkIfValid();
        return row.getString(INDEX_LOGONOTIFIKASI);
    }

    @Override
    public void setLogonotifikasi(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGONOTIFIKASI, value);
    }

    /**
     * Returns the class_RMNotifikasi table from the transaction and creates it with all twelve
     * columns first if it is missing. An existing table is returned without any check of its
     * columns; validateTable does that checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table = null;
        // Columns are added only when the table is new, so calling this again on the same file
        // does not add duplicate columns.
        if (!transaction.hasTable("class_RMNotifikasi")) {
            table = transaction.getTable("class_RMNotifikasi");
            // Columns are added in FIELD_NAMES order, so in a freshly created table tanggalnotif
            // is column 0, statusHapus is column 1 and logonotifikasi is column 11.
            table.addColumn(ColumnType.STRING, "tanggalnotif");
            table.addColumn(ColumnType.BOOLEAN, "statusHapus");
            table.addColumn(ColumnType.STRING, "idnotifikasi");
            table.addColumn(ColumnType.STRING, "namanotifikasi");
            table.addColumn(ColumnType.STRING, "keteranganotifikasi");
            table.addColumn(ColumnType.STRING, "keteranganotifikasixml");
            table.addColumn(ColumnType.BOOLEAN, "statusnotif");
            table.addColumn(ColumnType.STRING, "idpromosi");
            table.addColumn(ColumnType.STRING, "namapromosi");
            table.addColumn(ColumnType.STRING, "keteranganpromosi");
            table.addColumn(ColumnType.STRING, "keteranganpromosixml");
            table.addColumn(ColumnType.STRING, "logonotifikasi");
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_RMNotifikasi");
        }
        return table;
    }

    /**
     * Checks that the stored table matches this model and throws RealmMigrationNeededException,
     * with the file path, on the first mismatch it finds. On the way it caches the column indices
     * that every accessor relies on, so it must succeed before any proxy of this class reads or
     * writes.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMNotifikasi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMNotifikasi class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RMNotifikasi");
        // The count must be exactly 12. A table with a thirteenth column fails here even when all
        // twelve expected fields are present with the right types.
        if (table.getColumnCount() != 12) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 12 but was " + table.getColumnCount());
        }
        // Records the name and type of columns 0 to 11 for the type checks further down. The count
        // check above guarantees that these twelve indices exist.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 12; i++) {
          columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // Looks each expected name up by name. A result of -1 means the name is absent, and the
        // error names the first missing field in FIELD_NAMES order.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMNotifikasi");
            }
            columnIndices.put(fieldName, index);
        }

        // Indices are taken by name rather than by position, so a table whose columns were created
        // in a different order still maps each accessor to the right column.
        INDEX_TANGGALNOTIF = table.getColumnIndex("tanggalnotif");
        INDEX_STATUSHAPUS = table.getColumnIndex("statusHapus");
        INDEX_IDNOTIFIKASI = table.getColumnIndex("idnotifikasi");
        INDEX_NAMANOTIFIKASI = table.getColumnIndex("namanotifikasi");
        INDEX_KETERANGANOTIFIKASI = table.getColumnIndex("keteranganotifikasi");
        INDEX_KETERANGANOTIFIKASIXML = table.getColumnIndex("keteranganotifikasixml");
        INDEX_STATUSNOTIF = table.getColumnIndex("statusnotif");
        INDEX_IDPROMOSI = table.getColumnIndex("idpromosi");
        INDEX_NAMAPROMOSI = table.getColumnIndex("namapromosi");
        INDEX_KETERANGANPROMOSI = table.getColumnIndex("keteranganpromosi");
        INDEX_KETERANGANPROMOSIXML = table.getColumnIndex("keteranganpromosixml");
        INDEX_LOGONOTIFIKASI = table.getColumnIndex("logonotifikasi");

        // Each field is checked first for presence and then for an exact ColumnType, in
        // FIELD_NAMES order, and the first failure throws. For example, if statusHapus is stored
        // as STRING, the call reports only the boolean error for statusHapus, even if later fields
        // are also wrong. By this point the index fields and columnIndices have already been
        // overwritten with this table's values.
        if (!columnTypes.containsKey("tanggalnotif")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tanggalnotif'");
        }
        if (columnTypes.get("tanggalnotif") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tanggalnotif'");
        }
        if (!columnTypes.containsKey("statusHapus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'statusHapus'");
        }
        if (columnTypes.get("statusHapus") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'statusHapus'");
        }
        if (!columnTypes.containsKey("idnotifikasi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idnotifikasi'");
        }
        if (columnTypes.get("idnotifikasi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idnotifikasi'");
        }
        if (!columnTypes.containsKey("namanotifikasi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'namanotifikasi'");
        }
        if (columnTypes.get("namanotifikasi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'namanotifikasi'");
        }
        if (!columnTypes.containsKey("keteranganotifikasi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'keteranganotifikasi'");
        }
        if (columnTypes.get("keteranganotifikasi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'keteranganotifikasi'");
        }
        if (!columnTypes.containsKey("keteranganotifikasixml")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'keteranganotifikasixml'");
        }
        if (columnTypes.get("keteranganotifikasixml") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'keteranganotifikasixml'");
        }
        if (!columnTypes.containsKey("statusnotif")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'statusnotif'");
        }
        // statusnotif must be BOOLEAN, matching the column type that initTable gives it and the
        // getBoolean and setBoolean calls in its accessors.
        if (columnTypes.get("statusnotif") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'statusnotif'");
        }
        if (!columnTypes.containsKey("idpromosi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idpromosi'");
        }
        if (columnTypes.get("idpromosi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idpromosi'");
        }
        if (!columnTypes.containsKey("namapromosi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'namapromosi'");
        }
        if (columnTypes.get("namapromosi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'namapromosi'");
        }
        if (!columnTypes.containsKey("keteranganpromosi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'keteranganpromosi'");
        }
        if (columnTypes.get("keteranganpromosi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'keteranganpromosi'");
        }
        if (!columnTypes.containsKey("keteranganpromosixml")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'keteranganpromosixml'");
        }
        if (columnTypes.get("keteranganpromosixml") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'keteranganpromosixml'");
        }
        if (!columnTypes.containsKey("logonotifikasi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'logonotifikasi'");
        }
        // This is the last check; if the method returns normally, all twelve names exist with the
        // expected types and the cached indices are in place.
        if (columnTypes.get("logonotifikasi") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'logonotifikasi'");
        }
    }

    /**
     * Returns the same table name that initTable and validateTable look up.
     */
    public static String getTableName() {
        return "class_RMNotifikasi";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the latest validateTable call, or null if validation has not run
     * yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always inserts a new row with realm.createObject and then sets each property whose key is
     * present with a non-null value. In org.json, isNull is true both for a missing key and for an
     * explicit JSON null, so either case leaves that property as the new row holds it.
     */
    public static RMNotifikasi createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RMNotifikasi obj = realm.createObject(RMNotifikasi.class);
        if (!json.isNull("tanggalnotif")) {
            obj.setTanggalnotif(json.getString("tanggalnotif"));
        }
        if (!json.isNull("statusHapus")) {
            // If statusHapus holds something that is not a boolean, getBoolean throws
            // JSONException. The row created above already exists when that happens, and any
            // properties set earlier remain set.
            obj.setStatusHapus(json.getBoolean("statusHapus"));
        }
        if (!json.isNull("idnotifikasi")) {
            obj.setIdnotifikasi(json.getString("idnotifikasi"));
        }
        if (!json.isNull("namanotifikasi")) {
            obj.setNamanotifikasi(json.getString("namanotifikasi"));
        }
        if (!json.isNull("keteranganotifikasi")) {
            obj.setKeteranganotifikasi(json.getString("keteranganotifikasi"));
        }
        if (!json.isNull("keteranganotifikasixml")) {
            obj.setKeteranganotifikasixml(json.getString("keteranganotifikasixml"));
        }
        if (!json.isNull("statusnotif")) {
            obj.setStatusnotif(json.getBoolean("statusnotif"));
        }
        if (!json.isNull("idpromosi")) {
            obj.setIdpromosi(json.getString("idpromosi"));
        }
        if (!json.isNull("namapromosi")) {
            obj.setNamapromosi(json.getString("namapromosi"));
        }
        if (!json.isNull("keteranganpromosi")) {
            obj.setKeteranganpromosi(json.getString("keteranganpromosi"));
        }
        if (!json.isNull("keteranganpromosixml")) {
            obj.setKeteranganpromosixml(json.getString("keteranganpromosixml"));
        }
        if (!json.isNull("logonotifikasi")) {
            obj.setLogonotifikasi(json.getString("logonotifikasi"));
        }
        return obj;
    }

    /**
     * Consumes exactly one JSON object from the reader, from its opening brace to its closing
     * brace, and inserts a new row before reading any member. The reader must be positioned at the
     * start of an object, or beginObject throws.
     */
    public static RMNotifikasi createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RMNotifikasi obj = realm.createObject(RMNotifikasi.class);
        reader.beginObject();
        // Members are handled in the order they appear in the input. A name that appears twice is
        // applied twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("tanggalnotif")) {
                // A JSON null is consumed with skipValue and the property is left as created. If
                // the null were not consumed, the next nextName call would find a value instead of
                // a name and fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setTanggalnotif(reader.nextString());
                }
            } else if (name.equals("statusHapus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextBoolean accepts only a boolean token. For example, "statusHapus": "true"
                    // written as a string makes it throw IllegalStateException.
                    obj.setStatusHapus(reader.nextBoolean());
                }
            } else if (name.equals("idnotifikasi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextString also accepts a number token and returns its text, so
                    // "idnotifikasi": 42 is stored as the string "42".
                    obj.setIdnotifikasi(reader.nextString());
                }
            } else if (name.equals("namanotifikasi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setNamanotifikasi(reader.nextString());
                }
            } else if (name.equals("keteranganotifikasi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setKeteranganotifikasi(reader.nextString());
                }
            } else if (name.equals("keteranganotifikasixml")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setKeteranganotifikasixml(reader.nextString());
                }
            } else if (name.equals("statusnotif")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStatusnotif(reader.nextBoolean());
                }
            } else if (name.equals("idpromosi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIdpromosi(reader.nextString());
                }
            } else if (name.equals("namapromosi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setNamapromosi(reader.nextString());
                }
            } else if (name.equals("keteranganpromosi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setKeteranganpromosi(reader.nextString());
                }
            } else if (name.equals("keteranganpromosixml")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setKeteranganpromosixml(reader.nextString());
                }
            } else if (name.equals("logonotifikasi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLogonotifikasi(reader.nextString());
                }
            } else {
                // For a name that is not a known property, its value is skipped, including a
                // nested object or array, so extra keys in the input do not stop parsing.
                reader.skipValue();
            }
        }
        // endObject succeeds here because the loop has consumed every member up to the closing
        // brace.
        reader.endObject();
        return obj;
    }

    /**
     * Returns object unchanged when it already belongs to a Realm at the same path, so no
     * duplicate row is made. An object with no Realm (realm is null), or one from a Realm at
     * another path, goes through copy, which always adds a new row.
     */
    public static RMNotifikasi copyOrUpdate(Realm realm, RMNotifikasi object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a fresh row in realm and copies all twelve properties from newObject. Any string
     * getter that returns null is stored as an empty string, so a null namapromosi on the source
     * becomes "" in the copy.
     */
    public static RMNotifikasi copy(Realm realm, RMNotifikasi newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RMNotifikasi realmObject = realm.createObject(RMNotifikasi.class);
        // The source object is entered in the cache before its fields are copied, mapping it to
        // the new managed object so the caller can later find the copy made for that source.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setTanggalnotif(newObject.getTanggalnotif() != null ? newObject.getTanggalnotif() : "");
        // Boolean properties are copied directly because primitives cannot be null.
        realmObject.setStatusHapus(newObject.isStatusHapus());
        realmObject.setIdnotifikasi(newObject.getIdnotifikasi() != null ? newObject.getIdnotifikasi() : "");
        realmObject.setNamanotifikasi(newObject.getNamanotifikasi() != null ? newObject.getNamanotifikasi() : "");
        realmObject.setKeteranganotifikasi(newObject.getKeteranganotifikasi() != null ? newObject.getKeteranganotifikasi() : "");
        realmObject.setKeteranganotifikasixml(newObject.getKeteranganotifikasixml() != null ? newObject.getKeteranganotifikasixml() : "");
        realmObject.setStatusnotif(newObject.isStatusnotif());
        realmObject.setIdpromosi(newObject.getIdpromosi() != null ? newObject.getIdpromosi() : "");
        realmObject.setNamapromosi(newObject.getNamapromosi() != null ? newObject.getNamapromosi() : "");
        realmObject.setKeteranganpromosi(newObject.getKeteranganpromosi() != null ? newObject.getKeteranganpromosi() : "");
        realmObject.setKeteranganpromosixml(newObject.getKeteranganpromosixml() != null ? newObject.getKeteranganpromosixml() : "");
        realmObject.setLogonotifikasi(newObject.getLogonotifikasi() != null ? newObject.getLogonotifikasi() : "");
        return realmObject;
    }

    /**
     * Overwrites every property of an existing row with the values from newObject, using the same
     * null-to-empty-string rule as copy. Unlike copy, it adds no row and does not touch the cache.
     */
    static RMNotifikasi update(Realm realm, RMNotifikasi realmObject, RMNotifikasi newObject, Map<RealmObject,RealmObjectProxy> cache) {
        realmObject.setTanggalnotif(newObject.getTanggalnotif() != null ? newObject.getTanggalnotif() : "");
        realmObject.setStatusHapus(newObject.isStatusHapus());
        realmObject.setIdnotifikasi(newObject.getIdnotifikasi() != null ? newObject.getIdnotifikasi() : "");
        realmObject.setNamanotifikasi(newObject.getNamanotifikasi() != null ? newObject.getNamanotifikasi() : "");
        realmObject.setKeteranganotifikasi(newObject.getKeteranganotifikasi() != null ? newObject.getKeteranganotifikasi() : "");
        realmObject.setKeteranganotifikasixml(newObject.getKeteranganotifikasixml() != null ? newObject.getKeteranganotifikasixml() : "");
        realmObject.setStatusnotif(newObject.isStatusnotif());
        realmObject.setIdpromosi(newObject.getIdpromosi() != null ? newObject.getIdpromosi() : "");
        realmObject.setNamapromosi(newObject.getNamapromosi() != null ? newObject.getNamapromosi() : "");
        realmObject.setKeteranganpromosi(newObject.getKeteranganpromosi() != null ? newObject.getKeteranganpromosi() : "");
        realmObject.setKeteranganpromosixml(newObject.getKeteranganpromosixml() != null ? newObject.getKeteranganpromosixml() : "");
        realmObject.setLogonotifikasi(newObject.getLogonotifikasi() != null ? newObject.getLogonotifikasi() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed marker without reading any column.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces text like RMNotifikasi =
        // [{tanggalnotif:...},{statusHapus:true},...,{logonotifikasi:...}], with the properties in
        // FIELD_NAMES order and a comma between the braces.
        StringBuilder stringBuilder = new StringBuilder("RMNotifikasi = [");
        stringBuilder.append("{tanggalnotif:");
        // StringBuilder.append writes a null String as the text "null", so a null string column
        // appears as {tanggalnotif:null}.
        stringBuilder.append(getTanggalnotif());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusHapus:");
        stringBuilder.append(isStatusHapus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idnotifikasi:");
        stringBuilder.append(getIdnotifikasi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{namanotifikasi:");
        stringBuilder.append(getNamanotifikasi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keteranganotifikasi:");
        stringBuilder.append(getKeteranganotifikasi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keteranganotifikasixml:");
        stringBuilder.append(getKeteranganotifikasixml());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusnotif:");
        stringBuilder.append(isStatusnotif());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idpromosi:");
        stringBuilder.append(getIdpromosi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{namapromosi:");
        stringBuilder.append(getNamapromosi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keteranganpromosi:");
        stringBuilder.append(getKeteranganpromosi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keteranganpromosixml:");
        stringBuilder.append(getKeteranganpromosixml());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logonotifikasi:");
        stringBuilder.append(getLogonotifikasi());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, the table name and the row index with the usual 17 and 31
     * multipliers. Objects that equals treats as equal therefore share a hash, and field values
     * play no part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half. For
        // example, 5 gives 5, while 2^32 + 3 gives (2^32 + 3) ^ 1 = 2^32 + 2, which truncates to
        // 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they point at the same row: the same Realm path, the same
     * table name and the same row index. Two different rows with identical content are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain RMNotifikasi, or any class other than
        // this proxy, is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RMNotifikasiRealmProxy aRMNotifikasi = (RMNotifikasiRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRMNotifikasi.realm.getPath();
        // Compares the paths in a null-safe way: two null paths count as matching, while one null
        // path against a non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRMNotifikasi.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after the Realm and table are known to match, since the
        // same index in a different table or file is a different row.
        if (row.getIndex() != aRMNotifikasi.row.getIndex()) return false;

        return true;
    }

}
