/*
 * Maps the RMDataJson model onto a Realm table of seven string columns and gives managed instances
 * their field access. validateTable checks the stored schema and fills the shared static column
 * indices, so it has to run before any getter or setter reads a row. The JSON helpers and copy or
 * update all create or change a row through the same setters. toString, hashCode and equals read
 * the row that the instance is bound to, not any plain Java fields.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dalnenix.mudikasikpr.dbrealms.RMDataJson;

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
 * Subclass whose accessors read and write the inherited row through the inherited realm, so an
 * instance only works once it is bound to a row of class_RMDataJson.
 */
public class RMDataJsonRealmProxy extends RMDataJson
	implements RealmObjectProxy {

	/**
	 * Column positions shared by every proxy instance; they stay 0 until validateTable assigns
	 * them from the actual table.
	 */
	private static long INDEX_JSON_LOKASIDEKAT;
	private static long INDEX_JSON_LOKASIDEKATNOTIF;
	private static long INDEX_JSON_INFOBERITA;
	private static long INDEX_JSON_TIPS;
	private static long INDEX_JSON_KATEGORI;
	private static long INDEX_JSON_PROMO;
	private static long INDEX_JSON_KATEGORITELPON;

	/**
	 * Column names in declaration order, wrapped as unmodifiable so callers of getFieldNames
	 * cannot change the list that validateTable iterates.
	 */
	private static final List<String> FIELD_NAMES;
	static {
		List<String> fieldNames = new ArrayList<String>();
		fieldNames.add("json_lokasidekat");
		fieldNames.add("json_lokasidekatnotif");
		fieldNames.add("json_infoberita");
		fieldNames.add("json_tips");
		fieldNames.add("json_kategori");
		fieldNames.add("json_promo");
		fieldNames.add("json_kategoritelpon");
		FIELD_NAMES = Collections.unmodifiableList(fieldNames);
	}

	/**
	 * Each getter and setter first calls realm.checkIfValid, so use from a closed or invalid Realm
	 * fails before the row is touched, then goes through the static index for its column.
	 */
	public String getJson_lokasidekat() {
		realm.checkIfValid();
		return row.getString(INDEX_JSON_LOKASIDEKAT);
	}

	public void setJson_lokasidekat(String value) {
		realm.checkIfValid();
		row.setString(INDEX_JSON_LOKASIDEKAT, value);
	}

	public String getJson_lokasidekatnotif() {
		realm.checkIfValid();
		return row.getString(INDEX_JSON_LOKASIDEKATNOTIF);
	}

	public void setJson_lokasidekatnotif(String value) {
		realm.checkIfValid();
		row.setString(INDEX_JSON_LOKASIDEKATNOTIF, value);
	}

	public String getJson_infoberita() {
		realm.checkIfValid();
		return row.getString(INDEX_JSON_INFOBERITA);
	}

	public void setJson_infoberita(String value) {
		realm.checkIfValid();
		row.setString(INDEX_JSON_INFOBERITA, value);
	}

	public String getJson_tips() {
		realm.checkIfValid();
		return row.getString(INDEX_JSON_TIPS);
	}

	public void setJson_tips(String value) {
		realm.checkIfValid();
		row.setString(INDEX_JSON_TIPS, value);
	}

	public String getJson_kategori() {
		realm.checkIfValid();
		return row.getString(INDEX_JSON_KATEGORI);
	}

	public void setJson_kategori(String value) {
		realm.checkIfValid();
		row.setString(INDEX_JSON_KATEGORI, value);
	}

	public String getJson_promo() {
		realm.checkIfValid();
		return row.getString(INDEX_JSON_PROMO);
	}

	public void setJson_promo(String value) {
		realm.checkIfValid();
		row.setString(INDEX_JSON_PROMO, value);
	}

	public String getJson_kategoritelpon() {
		realm.checkIfValid();
		return row.getString(INDEX_JSON_KATEGORITELPON);
	}

	public void setJson_kategoritelpon(String value) {
		realm.checkIfValid();
		row.setString(INDEX_JSON_KATEGORITELPON, value);
	}

	/**
	 * Creates the table with all seven string columns only when it does not exist yet; an existing
	 * table is returned as found, and its columns are left for validateTable to check.
	 */
	public static Table initTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_RMDataJson")) {
			Table table = transaction.getTable("class_RMDataJson");
			table.addColumn(ColumnType.STRING, "json_lokasidekat");
			table.addColumn(ColumnType.STRING, "json_lokasidekatnotif");
			table.addColumn(ColumnType.STRING, "json_infoberita");
			table.addColumn(ColumnType.STRING, "json_tips");
			table.addColumn(ColumnType.STRING, "json_kategori");
			table.addColumn(ColumnType.STRING, "json_promo");
			table.addColumn(ColumnType.STRING, "json_kategoritelpon");
			table.setPrimaryKey("");
			return table;
		}
		return transaction.getTable("class_RMDataJson");
	}

	/**
	 * Throws RealmMigrationNeededException on the first mismatch: missing table, a column count
	 * other than 7, a missing field, or a non-string column. A table with 8 columns fails at the
	 * count check before any name is looked up.
	 */
	public static void validateTable(ImplicitTransaction transaction) {
		if (!transaction.hasTable("class_RMDataJson")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "The RMDataJson class is missing from the schema for this Realm.");
		}
		Table table = transaction.getTable("class_RMDataJson");
		if (table.getColumnCount() != 7) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
		}
		// Snapshot of name to type for the first seven columns, which the count check has just
		// guaranteed exist; the per-field type checks below read from it.
		Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
		for (long i=0; i < 7; i++) {
			columnTypes.put(table.getColumnName(i), table.getColumnType(i));
		}

		// Replaced on every successful pass through this loop, so getColumnIndices returns null
		// until validateTable has run once.
		columnIndices = new HashMap<String, Long>();
		for (String fieldName : getFieldNames()) {
			long index = table.getColumnIndex(fieldName);
			// getColumnIndex gives -1 for an unknown name, which is turned into a migration error
			// here rather than stored as an index.
			if (index == -1) {
				throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMDataJson");
			}
			columnIndices.put(fieldName, index);
		}

		// These statics are what the accessors use, so running validateTable against a table with
		// a different column order moves every proxy to the new positions.
		INDEX_JSON_LOKASIDEKAT = table.getColumnIndex("json_lokasidekat");
		INDEX_JSON_LOKASIDEKATNOTIF = table.getColumnIndex("json_lokasidekatnotif");
		INDEX_JSON_INFOBERITA = table.getColumnIndex("json_infoberita");
		INDEX_JSON_TIPS = table.getColumnIndex("json_tips");
		INDEX_JSON_KATEGORI = table.getColumnIndex("json_kategori");
		INDEX_JSON_PROMO = table.getColumnIndex("json_promo");
		INDEX_JSON_KATEGORITELPON = table.getColumnIndex("json_kategoritelpon");

		// Each field needs a STRING column; any other type raises a migration error for that
		// field.
		if (!columnTypes.containsKey("json_lokasidekat")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_lokasidekat'");
		} else if (columnTypes.get("json_lokasidekat") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_lokasidekat'");
		}

		if (!columnTypes.containsKey("json_lokasidekatnotif")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_lokasidekatnotif'");
		} else if (columnTypes.get("json_lokasidekatnotif") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_lokasidekatnotif'");
		}

		if (!columnTypes.containsKey("json_infoberita")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_infoberita'");
		} else if (columnTypes.get("json_infoberita") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_infoberita'");
		}

		if (!columnTypes.containsKey("json_tips")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_tips'");
		} else if (columnTypes.get("json_tips") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_tips'");
		}

		if (!columnTypes.containsKey("json_kategori")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_kategori'");
		} else if (columnTypes.get("json_kategori") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_kategori'");
		}

		if (!columnTypes.containsKey("json_promo")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_promo'");
		} else if (columnTypes.get("json_promo") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_promo'");
		}

		if (!columnTypes.containsKey("json_kategoritelpon")) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'json_kategoritelpon'");
		} else if (columnTypes.get("json_kategoritelpon") != ColumnType.STRING) {
			throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'json_kategoritelpon'");
		}
	}

	public static String getTableName() {
		return "class_RMDataJson";
	}

	public static List<String> getFieldNames() {
		return FIELD_NAMES;
	}

	/**
	 * Name to column position map, filled only by validateTable.
	 */
	private static Map<String, Long> columnIndices;
	public static Map<String, Long> getColumnIndices() {
		return columnIndices;
	}

	/**
	 * Always creates a new row, then sets only the keys that hold a non-null value. org.json's
	 * isNull is true for both a missing key and a JSON null, so {"json_tips": null} leaves
	 * json_tips at the new row's default.
	 */
	public static RMDataJson createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
		throws JSONException {
		RMDataJson obj = realm.createObject(RMDataJson.class);
		if (!json.isNull("json_lokasidekat")) {
			obj.setJson_lokasidekat(json.getString("json_lokasidekat"));
		}
		if (!json.isNull("json_lokasidekatnotif")) {
			obj.setJson_lokasidekatnotif(json.getString("json_lokasidekatnotif"));
		}
		if (!json.isNull("json_infoberita")) {
			obj.setJson_infoberita(json.getString("json_infoberita"));
		}
		if (!json.isNull("json_tips")) {
			obj.setJson_tips(json.getString("json_tips"));
		}
		if (!json.isNull("json_kategori")) {
			obj.setJson_kategori(json.getString("json_kategori"));
		}
		if (!json.isNull("json_promo")) {
			obj.setJson_promo(json.getString("json_promo"));
		}
		if (!json.isNull("json_kategoritelpon")) {
			obj.setJson_kategoritelpon(json.getString("json_kategoritelpon"));
		}
		return obj;
	}

	/**
	 * Reads one JSON object from the stream into a new row, so the reader must be positioned at
	 * the start of an object. Unknown names are skipped, and a null value is consumed with
	 * skipValue so the reader moves past it and the column keeps its default.
	 */
	public static RMDataJson createUsingJsonStream(Realm realm, JsonReader reader)
		throws IOException {
		RMDataJson obj = realm.createObject(RMDataJson.class);
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("json_lokasidekat")) {
				if (reader.peek() != JsonToken.NULL) {
					obj.setJson_lokasidekat(reader.nextString());
				} else {
					reader.skipValue();
				}
			} else if (name.equals("json_lokasidekatnotif")) {
				if (reader.peek() != JsonToken.NULL) {
					obj.setJson_lokasidekatnotif(reader.nextString());
				} else {
					reader.skipValue();
				}
			} else if (name.equals("json_infoberita")) {
				if (reader.peek() != JsonToken.NULL) {
					obj.setJson_infoberita(reader.nextString());
				} else {
					reader.skipValue();
				}
			} else if (name.equals("json_tips")) {
				if (reader.peek() != JsonToken.NULL) {
					obj.setJson_tips(reader.nextString());
				} else {
					reader.skipValue();
				}
			} else if (name.equals("json_kategori")) {
				if (reader.peek() != JsonToken.NULL) {
					obj.setJson_kategori(reader.nextString());
				} else {
					reader.skipValue();
				}
			} else if (name.equals("json_promo")) {
				if (reader.peek() != JsonToken.NULL) {
					obj.setJson_promo(reader.nextString());
				} else {
					reader.skipValue();
				}
			} else if (name.equals("json_kategoritelpon")) {
				if (reader.peek() != JsonToken.NULL) {
					obj.setJson_kategoritelpon(reader.nextString());
				} else {
					reader.skipValue();
				}
			} else {
				reader.skipValue();
			}
		}
		// Consumes the closing brace, leaving the reader after this object for any caller that
		// reads further tokens.
		reader.endObject();
		return obj;
	}

	/**
	 * An object already managed by a Realm with the same path is returned as is; an unmanaged
	 * object, whose realm is null, or one from another Realm file goes through copy.
	 */
	public static RMDataJson copyOrUpdate(Realm realm, RMDataJson object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
		if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
			return object;
		}
		return copy(realm, object, update, cache);
	}

	/**
	 * Creates a new row and fills it from the source object's getters.
	 */
	public static RMDataJson copy(Realm realm, RMDataJson newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
		RMDataJson realmObject = realm.createObject(RMDataJson.class);
		// Records the source to copy pairing before the fields are set.
		cache.put(newObject, (RealmObjectProxy) realmObject);
		// A null source value is stored as an empty string, so a source with json_tips null gives
		// a copy whose getJson_tips returns "".
		realmObject.setJson_lokasidekat(newObject.getJson_lokasidekat() != null ? newObject.getJson_lokasidekat() : "");
		realmObject.setJson_lokasidekatnotif(newObject.getJson_lokasidekatnotif() != null ? newObject.getJson_lokasidekatnotif() : "");
		realmObject.setJson_infoberita(newObject.getJson_infoberita() != null ? newObject.getJson_infoberita() : "");
		realmObject.setJson_tips(newObject.getJson_tips() != null ? newObject.getJson_tips() : "");
		realmObject.setJson_kategori(newObject.getJson_kategori() != null ? newObject.getJson_kategori() : "");
		realmObject.setJson_promo(newObject.getJson_promo() != null ? newObject.getJson_promo() : "");
		realmObject.setJson_kategoritelpon(newObject.getJson_kategoritelpon() != null ? newObject.getJson_kategoritelpon() : "");
		return realmObject;
	}

	/**
	 * Overwrites all seven fields of an existing managed object with the values from newObject,
	 * mapping null to "" just as copy does; realm and cache are not read here.
	 */
	static RMDataJson update(Realm realm, RMDataJson realmObject, RMDataJson newObject, Map<RealmObject,RealmObjectProxy> cache) {
		realmObject.setJson_lokasidekat(newObject.getJson_lokasidekat() != null ? newObject.getJson_lokasidekat() : "");
		realmObject.setJson_lokasidekatnotif(newObject.getJson_lokasidekatnotif() != null ? newObject.getJson_lokasidekatnotif() : "");
		realmObject.setJson_infoberita(newObject.getJson_infoberita() != null ? newObject.getJson_infoberita() : "");
		realmObject.setJson_tips(newObject.getJson_tips() != null ? newObject.getJson_tips() : "");
		realmObject.setJson_kategori(newObject.getJson_kategori() != null ? newObject.getJson_kategori() : "");
		realmObject.setJson_promo(newObject.getJson_promo() != null ? newObject.getJson_promo() : "");
		realmObject.setJson_kategoritelpon(newObject.getJson_kategoritelpon() != null ? newObject.getJson_kategoritelpon() : "");
		return realmObject;
	}

	@Override
 	public String toString() {
		// An object whose row is no longer valid prints a fixed marker instead of touching the
		// row, which the getters would otherwise reject.
		if (!isValid()) {
			return "Invalid object";
		}
		// Output looks like RMDataJson = [{json_lokasidekat:a},{json_lokasidekatnotif:b},...] with
		// the seven fields in column order and a null shown as the text null.
		StringBuilder stringBuilder = new StringBuilder("RMDataJson = [");
		stringBuilder.append("{json_lokasidekat:");
		stringBuilder.append(getJson_lokasidekat());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{json_lokasidekatnotif:");
		stringBuilder.append(getJson_lokasidekatnotif());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{json_infoberita:");
		stringBuilder.append(getJson_infoberita());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{json_tips:");
		stringBuilder.append(getJson_tips());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{json_kategori:");
		stringBuilder.append(getJson_kategori());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{json_promo:");
		stringBuilder.append(getJson_promo());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{json_kategoritelpon:");
		stringBuilder.append(getJson_kategoritelpon());
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * The hash comes from where the object lives, not from its field values: the Realm path, the
	 * table name and the row index, mixed with the usual 17 and 31 multipliers.
	 */
	@Override
	public int hashCode() {
		String realmName = realm.getPath();
		String tableName = row.getTable().getName();
		long rowIndex = row.getIndex();

		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		// Folds the 64-bit row index into an int by XOR of its high and low halves; row 5 gives 5
		// ^ 0 = 5, while index 2^32 gives 1.
		result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
		return result;
	}

	/**
	 * Two proxies are equal when they point at the same row of the same table in the same Realm
	 * file, which matches the inputs hashCode uses. Two distinct rows with identical strings
	 * compare unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact runtime classes, so an object of any other class, a plain RMDataJson
		// included, is never equal to a proxy.
		if (o == null || getClass() != o.getClass()) return false;

		RMDataJsonRealmProxy aRMDataJson = (RMDataJsonRealmProxy)o;

		String path = realm.getPath();
		String otherPath = aRMDataJson.realm.getPath();
		// Null-tolerant comparison: two null paths count as equal, while null against non-null
		// does not.
		if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

		String tableName = row.getTable().getName();
		String otherTableName = aRMDataJson.row.getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		if (row.getIndex() != aRMDataJson.row.getIndex()) return false;

		return true;
	}

}
