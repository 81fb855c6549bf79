/*
 * Maps the stored login (user name, user id, email and a photo JSON string) onto a Realm table of
 * four string columns. initTable makes the table when it is absent, and validateTable has to run
 * before any accessor is used, because it checks the table's shape and fills the static column
 * indices that every getter and setter reads. Each accessor checks that its Realm is still valid
 * and then works on its bound row at those indices. copyOrUpdate keeps an object that is already
 * in the same Realm and sends any other object to copy, which makes a new row and fills it field
 * by field.
 */
package io.realm;

import com.dalnenix.mudikasikpr.dbrealms.RMLoginFoto;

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
 * Managed view of one row in class_RMLoginFoto, the stored login. Every accessor reads or writes
 * that row directly.
 */
public class RMLoginFotoRealmProxy extends RMLoginFoto implements RealmObjectProxy {

    /**
     * Shared by all instances and set only in validateTable.
     */
    private static long INDEX_LOGIN_USERNAME;
    private static long INDEX_LOGIN_USERID;
    private static long INDEX_LOGIN_EMAILS;
    private static long INDEX_LOGIN_DATAJSONFOTO;

    /**
     * Same order as the columns added in initTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("login_username");
        fieldNames.add("login_userid");
        fieldNames.add("login_emails");
        fieldNames.add("login_datajsonfoto");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column name to index, filled in FIELD_NAMES order and replaced with a new map on each
     * validateTable run; the accessors read the INDEX_ fields rather than this map.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public String getLogin_username() {
        // checkIfValid runs before every read or write, so a call on an object whose Realm is no
        // longer valid stops there and does not touch the row.
        realm.checkIfValid();
        return row.getString(INDEX_LOGIN_USERNAME);
    }

    @Override
    public void setLogin_username(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGIN_USERNAME, value);
    }

    @Override
    public String getLogin_userid() {
        realm.checkIfValid();
        return row.getString(INDEX_LOGIN_USERID);
    }

    @Override
    public void setLogin_userid(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGIN_USERID, value);
    }

    @Override
    public String getLogin_emails() {
        realm.checkIfValid();
        return row.getString(INDEX_LOGIN_EMAILS);
    }

    @Override
    public void setLogin_emails(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGIN_EMAILS, value);
    }

    @Override
    public String getLogin_datajsonfoto() {
        realm.checkIfValid();
        return row.getString(INDEX_LOGIN_DATAJSONFOTO);
    }

    @Override
    public void setLogin_datajsonfoto(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOGIN_DATAJSONFOTO, value);
    }

    /**
     * Columns are added only when the table is absent. An existing table is returned unchanged,
     * and its shape is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // hasTable has to be asked before getTable, because in the branch below getTable is what
        // brings the empty table into being; if getTable were called first, the check would always
        // find a table and no columns would be added.
        if(!transaction.hasTable("class_RMLoginFoto")) {
            Table table = transaction.getTable("class_RMLoginFoto");
            table.addColumn(ColumnType.STRING, "login_username");
            table.addColumn(ColumnType.STRING, "login_userid");
            table.addColumn(ColumnType.STRING, "login_emails");
            table.addColumn(ColumnType.STRING, "login_datajsonfoto");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RMLoginFoto");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RMLoginFoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RMLoginFoto class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RMLoginFoto");
        // The count is checked before any name, so a table with an extra or dropped column fails
        // here. For example, a table with five columns fails even when all four expected names are
        // present.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Names and types are read by position 0 to 3, and the count check above makes each of
        // those positions exist.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            // getColumnIndex gives -1 for a name the table lacks, and that case throws before the
            // name can go into the map.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RMLoginFoto");
            }
            columnIndices.put(fieldName, index);
        }

        // The indices are static, so the table validated most recently sets them for every
        // instance of this class.
        INDEX_LOGIN_USERNAME = table.getColumnIndex("login_username");
        INDEX_LOGIN_USERID = table.getColumnIndex("login_userid");
        INDEX_LOGIN_EMAILS = table.getColumnIndex("login_emails");
        INDEX_LOGIN_DATAJSONFOTO = table.getColumnIndex("login_datajsonfoto");
        // Once the name loop has passed with exactly four columns, each of the four names is a key
        // of columnTypes. The type comparison is therefore the test that can still fail.
        if (!columnTypes.containsKey("login_username")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'login_username'");
        }
        if (columnTypes.get("login_username") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'login_username'");
        }
        if (!columnTypes.containsKey("login_userid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'login_userid'");
        }
        if (columnTypes.get("login_userid") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'login_userid'");
        }
        if (!columnTypes.containsKey("login_emails")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'login_emails'");
        }
        if (columnTypes.get("login_emails") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'login_emails'");
        }
        if (!columnTypes.containsKey("login_datajsonfoto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'login_datajsonfoto'");
        }
        if (columnTypes.get("login_datajsonfoto") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'login_datajsonfoto'");
        }
    }

    public static String getTableName() {
        return "class_RMLoginFoto";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run once.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * An object already managed by a Realm with the same path is returned as it is. An unmanaged
     * object, or one from another Realm, is copied into a new row.
     */
    public static RMLoginFoto copyOrUpdate(Realm realm, RMLoginFoto object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Sameness is judged by the Realm file path, so two Realm instances open on the same file
        // count as one and the object is not copied. A null realm marks an object that no Realm
        // manages yet.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RMLoginFoto copy(Realm realm, RMLoginFoto newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RMLoginFoto realmObject = realm.createObject(RMLoginFoto.class);
        // The cache maps the source object to its new managed row, and the entry is added before
        // any field is copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as empty strings, so a copied field never reads back as null.
        realmObject.setLogin_username(newObject.getLogin_username() != null ? newObject.getLogin_username() : "");
        realmObject.setLogin_userid(newObject.getLogin_userid() != null ? newObject.getLogin_userid() : "");
        realmObject.setLogin_emails(newObject.getLogin_emails() != null ? newObject.getLogin_emails() : "");
        realmObject.setLogin_datajsonfoto(newObject.getLogin_datajsonfoto() != null ? newObject.getLogin_datajsonfoto() : "");
        return realmObject;
    }

}
