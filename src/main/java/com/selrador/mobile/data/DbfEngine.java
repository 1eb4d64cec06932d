/*
 * Reflection-based access layer over one shared writable SQLite database. A model object's class
 * simple name is the table name, and its public fields are the columns. getInstance lazily builds
 * the single engine, whose constructor opens the database through the helper; close tears it down
 * so that the next getInstance opens it again. The read and write methods first call ifCloseReOpen
 * to wait out locks held by other threads, and all but rawQuery then call errorDbObjectGet, which
 * shows a toast and skips the operation while the handle is null. Writes build their values in
 * getContentValues, and query fills new instances from cursor columns; both switch on each field's
 * simple type name.
 */
package com.selrador.mobile.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utils.UtilTool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问引擎 单列
 */
public class DbfEngine {
    /**
     * Shared by getInstance and the static close. While it is null, the next getInstance builds a
     * new engine and opens the database again.
     */
    private static DbfEngine instance = null;
    private SpdDbf mDatabaseHelper;
    /**
     * Stays null when opening fails in the constructor; errorDbObjectGet checks this to turn
     * guarded calls into no-ops.
     */
    private SQLiteDatabase mSQLiteDatabase;

    private DbfEngine() {
        mDatabaseHelper = new SpdDbf(SpdApplication.mContext);
        try {
            // If getWritableDatabase throws, mSQLiteDatabase remains null and the catch sends the
            // user back to login, so later guarded calls only show the database error toast.
            mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
        } catch (Exception e) {
            UtilTool.sendbroadcastToLogin(); // 获取失败表示 数据库已被销毁 重新登陆
            e.printStackTrace();
        }
    }

    /**
     * Being synchronized and static, two threads calling at once cannot both see null and build
     * two engines.
     */
    public synchronized static DbfEngine getInstance() {
        if (null == instance)
            instance = new DbfEngine();
        return instance;
    }

    // ////////////////////数据库访问 相关 方法(新添加数据 与 查询 修改均使用此方法)////////////////////////////////////////////////

    private ContentValues getContentValues(Object obj) {
        Class<?> c = obj.getClass();
        // getFields returns only public fields, including inherited public ones, so private or
        // protected fields never become columns.
        Field[] fileds = c.getFields();
        ContentValues v = new ContentValues();
        for (Field f : fileds) {
            // Matching is on the simple type name, so a field of any unlisted type, such as
            // Integer, Date or a nested object, is left out of the values.
            String type = f.getType().getSimpleName();
            String fieldname = f.getName();
            Object o = null;
            try {
                // If reading the field throws, o stays null for this pass only and a null is
                // stored for that column.
                o = f.get(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (type.equals("String")) {
                v.put(fieldname, (String) o);
            } else if (type.equals("int")) {
                v.put(fieldname, (Integer) o);
            } else if (type.equals("boolean")) {
                // Booleans are stored by SQLite as the integers 1 or 0, which query turns back
                // into a boolean with getInt != 0.
                v.put(fieldname, (Boolean) o);
            } else if (type.equals("long")) {
                v.put(fieldname, (Long) o);
            } else if (type.equals("double")) {
                v.put(fieldname, (Double) o);
            } else if (type.equals("float")) {
                v.put(fieldname, (Float) o);
            } else if (type.equals("short")) {
                v.put(fieldname, (Short) o);
            } else if (type.equals("byte")) {
                v.put(fieldname, (Byte) o);
            } else if (type.equals("byte[]")) {
                v.put(fieldname, (byte[]) o);
            }
        }
        return v;
    }

    /**
     * 插入一条数据
     *
     * @param obj 插入数据对应的model类
     */
    public void insert(Object obj) {
        ifCloseReOpen();
        Class<?> c = obj.getClass();
        // A model class named X writes to table X, so each key in the values must match a column
        // of that table.
        String tab = c.getSimpleName();
        ContentValues v = getContentValues(obj);
        if (errorDbObjectGet())
            return;
        // insert reports a rejected row by returning -1 rather than throwing.
        mSQLiteDatabase.insert(tab, null, v);
    }

    /**
     * 更新或插入数据 (简单来讲 更新则直接更新 该方法不去判断 存入数据是否有没有 有就覆盖 没有就插入)
     *
     * @param obj 以此类名为表名更新或插入一条数据
     */
    public void replace(Object obj) {
        ifCloseReOpen();
        // Locking the engine keeps this write from interleaving with query, delete(Object) and the
        // list replace, which lock the same monitor.
        synchronized (this) {
            Class<?> c = obj.getClass();
            String tab = c.getSimpleName();
            ContentValues v = getContentValues(obj);
            if (!errorDbObjectGet() && tab != null) {
                // SQLite's replace removes any row that conflicts on a unique or primary key
                // before inserting, so a table without such a key simply gains a row on each call.
                long rev = mSQLiteDatabase.replace(tab, null, v);
                Log.i("klog", "revReplace:" + rev);
            }
        }
    }

    /**
     * 更新或插入数据 (简单来讲 更新则直接更新 该方法不去判断 存入数据是否有没有 有就覆盖 没有就插入)
     *
     * @param array    需要更新的数据
     * @param ifdelect 删掉所有数据 从新插入
     */
    public <T> void replace(List<T> array, boolean ifdelect) {
        if (array == null)
            return;
        ifCloseReOpen();
        synchronized (this) {
            if (errorDbObjectGet())
                return;
            mSQLiteDatabase.beginTransaction(); /* 手动设置一个事务 */
            try {
                // With ifdelect set, the table named after the first element's class is emptied
                // first; an empty list skips the delete because there is no element to take the
                // name from.
                if (ifdelect && array.size() > 0) {
                    T obj = array.get(0);
                    String tab = obj.getClass().getSimpleName();
                    // The delete runs inside the transaction, so it is rolled back if the
                    // later inserts fail.
                    mSQLiteDatabase.delete(tab, null, null);
                }
                // Each replace(obj) re-enters this monitor from the same thread and writes inside
                // the open transaction, so all rows commit together at endTransaction.
                for (T obj : array)
                    replace(obj);
                mSQLiteDatabase.setTransactionSuccessful(); /*
                                                             * 设置事务处理成功，不设置会自动回滚不提交。
														 * 事务的处理一定要在 endTransaction()之前设置，否则就是无效的。
														 */
            } catch (Exception e) {
                // The exception is only printed, so the caller cannot tell whether the batch was
                // written.
                e.printStackTrace();
            } finally {
                mSQLiteDatabase.endTransaction(); /*
											 * 处理完成
											 */
            }
        }
    }

    /**
     * 更新数据库 不带条件 以对象的字段更新表内所有数据
     *
     * @param obj 以此类名为表名更新数据
     */
    public void update(Object obj) {
        ifCloseReOpen();
        Class<?> c = obj.getClass();
        String tab = c.getSimpleName();
        ContentValues v = getContentValues(obj);
        if (errorDbObjectGet())
            return;

        // A null where clause overwrites every row: a table holding three rows ends with three
        // rows carrying this object's values, and l is 3.
        long l = mSQLiteDatabase.update(tab, v, null, null);
    }

    /**
     * 逐条更新数据库
     *
     * @param array 一系列数据 以每个对象的类名为表名 更新数据库
     */
    public <T> void update(List<T> array) {

        // Each element is a separate update with its own table and no shared transaction, so a
        // throw partway leaves the earlier updates applied; a null list throws at the loop.
        for (T obj : array)
            update(obj);

    }

    // 返回查询结果的行数 sql为空时查询 clss 类名对应的整张表
    public <T> int queryCount(Class<T> clss, String sql, String[] selectionArgs) {
        ifCloseReOpen();
        int count = 0;
        if (errorDbObjectGet())
            return count;
        // With no SQL, every row of the table named after clss is selected, so the result is that
        // table's row count.
        if (sql == null)
            sql = "SELECT * FROM " + clss.getSimpleName();
        Cursor c = mSQLiteDatabase.rawQuery(sql, selectionArgs);
        try {
            try {
                // The selectionArgs fill the ? placeholders of sql in order before the rows are
                // counted.
                count = c.getCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (c != null)
                c.close();
        }

        return count;
    }

    /**
     * 删除数据库内该表所有数据
     *
     * @param tableName
     */
    public void deleteAll(String tableName) {
        ifCloseReOpen();
        // A null or empty table name is ignored instead of issuing a delete.
        if (errorDbObjectGet() || TextUtils.isEmpty(tableName))
            return;
        mSQLiteDatabase.delete(tableName, null, null);
    }

    /**
     * 删除数据库中某条数据
     *
     * @param obj 以此类名为表名 根据对象的所有字段为查询参数 删除一条数据
     */
    public void delete(Object obj) {
        // A row is removed only if it matches the object on every public field; table columns with
        // no matching field are not constrained.
        synchronized (this) {
            ifCloseReOpen();
            if (errorDbObjectGet() || obj == null)
                return;
            synchronized (this) {
                Class<?> c = obj.getClass();
                String tab = c.getSimpleName();
                Field[] fileds = c.getFields();
                StringBuilder sb = new StringBuilder();
                // The where clause ANDs every public field with "= ?", or "is null" for a null
                // field. For two fields a and b it reads "a = ? and b = ?".
                String[] args = new String[fileds.length];
                // Only non-null values are collected, which keeps their order aligned with the ?
                // marks written into sb.
                List<String> bound = new ArrayList<String>();
                Object o = null;
                for (int i = 0; i < args.length; i++) {
                    if (i > 0)
                        sb.append(" and ");
                    Field f = fileds[i];
                    sb.append(f.getName());
                    try {
                        o = f.get(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Every non-null value is bound as text through String.valueOf. A null field
                    // is matched with "is null".
                    if (o == null) {
                        sb.append(" is null");
                    } else {
                        sb.append(" = ?");
                        // Values are bound as text; for example, an int field holding 5 is bound
                        // as the string "5".
                        bound.add(String.valueOf(o));
                    }
                }
                // A class with no public fields gives an empty where clause, which deletes every
                // row of the table.
                mSQLiteDatabase.delete(tab, sb.toString(), bound.toArray(new String[bound.size()]));
            }
        }
    }

    /**
     * 删除数据库某条数据
     *
     * @param tab         表名
     * @param whereClause 条件
     * @param whereArgs   条件值
     */
    public void delete(String tab, String whereClause, String[] whereArgs) {
        ifCloseReOpen();
        if (errorDbObjectGet())
            return;
        // A null whereClause deletes every row; whereArgs fill its ? marks in order.
        mSQLiteDatabase.delete(tab, whereClause, whereArgs);
    }

    /**
     * 查询一系列数据
     *
     * @param clss          查询数据返回的类，sql查询出的数据都要在此类的字段中找到对应的
     * @param sql           sql语句
     * @param selectionArgs sql语句中的参数值
     * @return 返回查询结果
     */
    public <T> List<T> query(Class<T> clss, String sql, String[] selectionArgs) {
        ifCloseReOpen();
        if (sql == null)
            sql = "SELECT * FROM " + clss.getSimpleName();
        Cursor c = null;
        List<T> array = new ArrayList<T>();
        // When the handle is null, an empty list is returned, never null.
        if (errorDbObjectGet())
            return array;
        synchronized (this) {
            c = mSQLiteDatabase.rawQuery(sql, selectionArgs);
            try {
                try {
                    if (c.moveToFirst()) {
                        do {
                            // clss needs an accessible no-argument constructor for newInstance.
                            T obj = clss.newInstance();
                            Field[] fileds = clss.getFields();

                            for (Field f : fileds) {
                                String type = f.getType().getSimpleName();
                                String fieldname = f.getName();
                                // Columns are looked up by field name, so a custom SELECT must use
                                // column names or aliases equal to the field names.
                                int idx = c.getColumnIndex(fieldname);
                                if (type.equals("String")) {
                                    f.set(obj, c.getString(idx));
                                } else if (type.equals("int")) {
                                    f.set(obj, c.getInt(idx));
                                } else if (type.equals("boolean")) {
                                    f.set(obj, c.getInt(idx) != 0);
                                } else if (type.equals("long")) {
                                    f.set(obj, c.getLong(idx));
                                } else if (type.equals("double")) {
                                    f.set(obj, c.getDouble(idx));
                                } else if (type.equals("float")) {
                                    f.set(obj, c.getFloat(idx));
                                } else if (type.equals("short")) {
                                    f.set(obj, c.getShort(idx));
                                } else if (type.equals("byte[]")) {
                                    f.set(obj, c.getBlob(idx));
                                }
                            }
                            array.add(obj);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    // Any exception while filling, from newInstance or a cursor getter, ends the
                    // loop, and the rows built so far are returned.
                    e.printStackTrace();
                }
            } finally {
                if (c != null)
                    c.close();
            }
        }
        return array;
    }

    /**
     * The caller owns the returned Cursor and must close it; errorDbObjectGet is not consulted
     * here.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        ifCloseReOpen();
        return mSQLiteDatabase.rawQuery(sql, selectionArgs);
    }

    /**
     * 执行SQL
     *
     * @param sql
     */
    public void execSQL(String sql) {
        ifCloseReOpen();
        if (errorDbObjectGet())
            return;
        // The single statement runs in its own transaction; a failing statement is only printed
        // and is not committed.
        mSQLiteDatabase.beginTransaction(); /* 手动设置一个事务 */
        try {
            mSQLiteDatabase.execSQL(sql);
            mSQLiteDatabase.setTransactionSuccessful(); /*
													 * 设置事务处理成功，不设置会自动回滚不提交。
			 * 事务的处理一定要在 endTransaction()之前设置，否则就是无效的。
			 */
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            mSQLiteDatabase.endTransaction(); /*
											 * 处理完成
											 */
        }
    }

    /**
     * 执行SQL
     *
     * @param sql      sql
     * @param bindArgs sql中需要的参数
     */
    public void execSQL(String sql, Object[] bindArgs) {
        ifCloseReOpen();
        if (errorDbObjectGet())
            return;
        // An empty array replaces null because SQLiteDatabase.execSQL(String, Object[]) rejects a
        // null bindArgs with IllegalArgumentException.
        if (bindArgs == null)
            bindArgs = new Object[0];
        mSQLiteDatabase.beginTransaction(); /* 手动设置一个事务 */
        try {
            mSQLiteDatabase.execSQL(sql, bindArgs);
            mSQLiteDatabase.setTransactionSuccessful(); /*
													 * 设置事务处理成功，不设置会自动回滚不提交。
			 * 事务的处理一定要在 endTransaction()之前设置，否则就是无效的。
			 */
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            mSQLiteDatabase.endTransaction(); /*
											 * 处理完成
											 */
        }
    }

    // ///////////////////////////////附加方法///////////////////////////////////////////

    /**
     * 若当前数据库被其他线程锁住 就每隔10毫秒等待 直到解锁; 若数据库对象为空 重新实例化一个
     */
    public void ifCloseReOpen() {
        if (mSQLiteDatabase != null) {
            // An interrupt is only printed, so the loop keeps waiting until no other thread holds
            // the lock.
            while (mSQLiteDatabase.isDbLockedByOtherThreads()) {// 数据库锁死
                try {
                    Thread.sleep(10);// 等待10毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen()) {
            close();
            instance = getInstance();
        }
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // Returns null when the constructor failed to open the database.
        return mSQLiteDatabase;
    }

    // 关闭数据库释放内存
    public static void close() {
        if (instance != null) {
            if (instance.mSQLiteDatabase != null) {
                // An open transaction is ended without being marked successful, so its changes are
                // rolled back before the close.
                if (instance.mSQLiteDatabase.inTransaction())
                    instance.mSQLiteDatabase.endTransaction();
                instance.mSQLiteDatabase.releaseReference();
                instance.mSQLiteDatabase.close();
            }
            if (instance.mDatabaseHelper != null)
                instance.mDatabaseHelper.close();
            // Clearing the singleton makes the next getInstance construct a new engine and reopen
            // the database.
            instance = null;
        }
    }

    // //////////////////////////////异常数据的获取///////////////////////////////////

    public boolean errorDbObjectGet() {
        // The toast appears on every guarded call made while the handle is null.
        if (mSQLiteDatabase == null) {
            UtilTool.toastShow(SpdApplication.mContext,
                    SpdApplication.mContext.getString(R.string.database_error));
            return true;
        }
        return false;
    }

}
