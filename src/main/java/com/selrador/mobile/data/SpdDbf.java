/*
 * Opens the current user's SQLite database and builds its tables from the classes listed in
 * TABLES. For each class, the column list is generated by reflection from its public non-static
 * fields. An optional unique key with ON CONFLICT REPLACE makes an insert with the same key values
 * replace the earlier row. Raising the schema version drops and recreates every listed table.
 */
package com.selrador.mobile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.table.T_OUDL;
import com.selrador.mobile.db.table.T_OUSI;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 本地数据库(当前用户的 Company.localDBName). DbfEngine 按类的公有字段读写, 所以每张表的列就是其类的公有字段,
 * 每张表的唯一键决定 replace 替换哪一行
 */
public class SpdDbf extends SQLiteOpenHelper {
    /**
     * Increasing this value makes SQLiteOpenHelper call onUpgrade, which drops all data in the
     * listed tables.
     */
    private static final int DB_VERSION = 1;

    /**
     * Each row holds the entity class and a comma-separated list of its unique columns, or null
     * for no unique key. For example, T_OPRU with "RoleID,UserSign" keeps one row per role and
     * user pair.
     */
    private static final Object[][] TABLES = {
            {T_OUSI.class, "UserSign"},
            {T_OCDP.class, "DeptCode"},
            {T_OPRE.class, "RoleID"},
            {T_OPRU.class, "RoleID,UserSign"},
            {T_OUDL.class, "DeptCode,UserSign"},
            {T_OMSG.class, "GroupType,GroupCode"},
            {T_OMDG.class, "DocEntry"},
            {T_OMFL.class, "Code"},
            {T_OMFL1.class, "Code"},
            {T_OSSR.class, "Code"},
            {T_OGPS.class, null},
            {T_OP2P.class, "DocEntry,UserSign,ReceiveUser,LineNum"},
            {OACaoGaoXiang.class, "Code"},
            // the mail cache of the other version's mail list (EmailListActivity reads these tables)
            {com.selrador.mobile.bean.Mail.class, "Code"},
            {com.selrador.mobile.bean.EmailAttachment.class, "ID"},
    };

    public SpdDbf(Context context) {
        super(context, dbName(), null, DB_VERSION);
    }

    private static String dbName() {
        // The file name comes from Company, so each company can have its own database; a null or
        // empty name falls back to "sap360.db".
        String name = Company.getInstance().localDBName;
        return TextUtils.isEmpty(name) ? "sap360.db" : name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; adding a row to TABLES later needs a
        // version bump to create the new table.
        for (Object[] t : TABLES) {
            db.execSQL(createSql((Class<?>) t[0], (String) t[1]));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each table is named after its class's simple name, the same name that createSql uses.
        for (Object[] t : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + ((Class<?>) t[0]).getSimpleName());
        }
        onCreate(db);
    }

    private static String createSql(Class<?> c, String unique) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(c.getSimpleName()).append(" (");
        boolean first = true;
        // getFields returns public fields, including inherited ones, in no guaranteed order.
        // Private fields, such as annotated private ids, get no column here.
        for (Field f : c.getFields()) {
            // Static fields such as serialVersionUID and CREATOR are skipped.
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (!first) sb.append(", ");
            first = false;
            sb.append(f.getName()).append(' ').append(columnType(f.getType()));
        }
        // Produces, for example, "CREATE TABLE IF NOT EXISTS T_OSSR (Code INTEGER, ObjValue TEXT,
        // LastUpdateTime TEXT, UNIQUE (Code) ON CONFLICT REPLACE)".
        if (unique != null) {
            sb.append(", UNIQUE (").append(unique).append(") ON CONFLICT REPLACE");
        }
        return sb.append(")").toString();
    }

    private static String columnType(Class<?> t) {
        // Only String, the floating types and byte[] are matched; int, long, boolean, their boxed
        // forms and any other type all become INTEGER.
        if (t == String.class) return "TEXT";
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "INTEGER";
    }
}
