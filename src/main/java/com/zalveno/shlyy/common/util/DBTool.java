/*
 * SQLiteOpenHelper over one version-1 database holding the user, history_search and doctor tables.
 * Each instance is bound to one table name and builds its SQL from format templates. Column names
 * are spliced in, while values go in as "?" bind arguments. Every operation opens the writable
 * database and closes it afterwards. select maps each result row onto a new object by matching
 * column names to field names through reflection.
 */
package com.zalveno.shlyy.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据库操作类
 */
public class DBTool extends SQLiteOpenHelper {

    /**
     * The constructor always overwrites this. The name is spliced raw into SQL, so it must be one
     * of the tables created in onCreate.
     */
    private String tableName = "lxn";

    /**
     * Filled by String.format, where %s takes table and column text and data values are bound
     * separately.
     */
    private String SECLET = "select * from %s";
    private String DELETE = "delete from %s";
    private String INSERT = "insert into %s values %s";
    private String UPDATE = "update %s set %s";
    private String CONDITION = " where %s";
    private String CREATE_TABLE = "create table %s";
    private String DROP = "DROP TABLE IF EXISTS %s";
    /**
     * onUpgrade drops exactly these tables, so this list must match the tables onCreate creates.
     */
    private String[] tableNames = {"user", "history_search", "doctor"};

    /**
     * All instances open the same database file at version 1 and differ only in the table they
     * target.
     */
    @SuppressLint("DefaultLocale")
    private DBTool(Context context, String tableName) {
        //参数：上下文，数据库名称，光标工厂和版本号
        super(context, "苏州市立医院", null, 1);
        this.tableName = tableName;
    }

    /**
     * Returns a new helper on every call, with no caching.
     */
    public static DBTool getInstance(Context context, String tableName) {
        return new DBTool(context, tableName);
    }

    /**
     * 创建表，第一次使用时自动创建。
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //第一次创建数据库的时候才调用这个方法
        db.execSQL(String.format(CREATE_TABLE, "user(_id integer primary key autoincrement,username VARCHAR(30) ,password VARCHAR(30), photo VARCHAR(30), nickname VARCHAR(30))"));
        db.execSQL(String.format(CREATE_TABLE, "history_search(_id integer primary key autoincrement,num VARCHAR(30) ,date VARCHAR(30))"));
        db.execSQL(String.format(CREATE_TABLE, "doctor(_id integer primary key autoincrement,doctorName VARCHAR(30) ,doctor VARCHAR(30), avater VARCHAR(30), sectionName VARCHAR(30), title VARCHAR(30))"));
    }

    /**
     * 更新数据库表结构，当数据库版本发生改变的时候。
     * 参数一：执行相关语句的数据库对象。参数二：旧版本号。  参数三：新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //重置table
        for (int i = 0; i < tableNames.length; i++)
            db.execSQL(String.format(DROP, tableNames[i]));
        // Drops every table and recreates it, so all stored data is lost on a version change.
        onCreate(db);
    }

    /**
     * 对象保存到数据库
     *
     * @param params 列名与值
     */
    public void save(Map<String, Object> params) {
        // A null map saves nothing. The comma trimming below assumes at least one entry was
        // appended, so callers pass a non-empty map.
        if (params != null) {
            Set<Map.Entry<String, Object>> values = params.entrySet();
            StringBuilder key = new StringBuilder(tableName);
            StringBuilder value = new StringBuilder();
            // key = (;   value=(;
            key.append("(");
            value.append("(");
            Object[] ps = new Object[params.size()];
            int i = 0;
            // key = (a,b,c  value=(?,?,?
            for (Map.Entry<String, Object> entry : values) {
                key.append(entry.getKey() + ",");
                value.append("?,");
                // Bind values follow the same entrySet order as the column names. For example,
                // {username:"a", password:"b"} gives "insert into user(username,password) values
                // (?,?)" with ["a","b"].
                ps[i++] = entry.getValue();
            }
            //去除多余的,
            key.deleteCharAt(key.length() - 1);
            value.deleteCharAt(value.length() - 1);
            key.append(")");
            value.append(")");
            String sql = String.format(INSERT, key.toString(), value.toString());
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql, ps);
            close(null, db);
        }
    }

    /**
     * 查询数据库
     *
     * @param clazz  要转换成List的类型
     * @param column 条件列名
     * @param value  条件值
     */
    public <T> List<T> select(Class<T> clazz, String[] column, String[] value) {
        List<T> results = new ArrayList<T>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        String sql = String.format(SECLET, tableName);
        // With columns {"username","password"}, the builder holds "username= ? and password= ? and
        // ". Cutting from the last "and" leaves "username= ? and password= ? ".
        if (column != null && column.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < column.length; i++) {
                sb.append(column[i]).append("= ? and ");
            }
            sb.delete(sb.lastIndexOf("and"), sb.length());
            // CONDITION is formatted first, and the outer format then puts the table name into the
            // remaining %s.
            sql = String.format(SECLET + String.format(CONDITION, sb.toString()), tableName);
        }
        try {
            db = this.getWritableDatabase();
            // value needs one entry per condition column, in the same order. With no columns,
            // value is passed with the plain select of every row.
            cursor = db.rawQuery(sql, value);
            // Reflection failures are printed and the rows mapped so far are returned.
            cursor2List(clazz, results, cursor);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        close(cursor, db);
        return results;
    }

    /**
     * 从cursor得到List集合
     *
     * @param clazz   转换成的类型
     * @param results list
     * @param cursor  查询结果游标
     */
    private <T> void cursor2List(Class<T> clazz, List<T> results, Cursor cursor)
            throws InstantiationException, IllegalAccessException {
        //取出所有属性
        while (cursor.moveToNext()) {
            // newInstance needs an accessible no-argument constructor on clazz.
            T re = clazz.newInstance();
            List<Field> fields = Tools.getDeclaredFields(clazz);
            int cloumCount = cursor.getColumnCount();
            for (int i = 0; i < cloumCount; i++) {
                String cloumName = cursor.getColumnName(i);
                for (int j = 0; j < fields.size(); j++) {
                    fields.get(j).setAccessible(true);
                    if (cloumName.equals(fields.get(j).getName())) {
                        // Every matching column is read with getString, so fields named after
                        // columns must be of type String. Columns without a matching field are
                        // skipped.
                        fields.get(j).set(re, cursor.getString(i));
                    }
                }
            }
            results.add(re);
        }
    }

    /**
     * 按条件删除数据。
     */
    public void delete(String[] column, String[] value) {
        // An empty condition list is rejected, so a delete can never clear the whole table.
        if (column == null || column.length == 0)
            throw new RuntimeException("delete语句条件不能为空");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < column.length; i++) {
            sb.append(column[i]).append("= ? and ");
        }
        sb.delete(sb.lastIndexOf("and"), sb.length());
        String sql = String.format(DELETE + CONDITION, tableName, sb.toString());
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql, value);
        close(null, db);
    }

    /**
     * 按条件更新数据。
     */
    public void update(String[] change, String[] column, String[] value) {
        if (column == null || column.length == 0)
            throw new RuntimeException("update语句条件不能为空");
        // With no columns to change, the method returns quietly and runs no statement.
        if (change == null || change.length == 0)
            return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < column.length; i++) {
            sb.append(column[i]).append("= ? and ");
        }
        sb.delete(sb.lastIndexOf("and"), sb.length());
        StringBuilder sb_change = new StringBuilder();
        for (int i = 0; i < change.length; i++) {
            sb_change.append(change[i]).append("= ? ,");
        }
        sb_change.delete(sb_change.lastIndexOf(","), sb_change.length());
        String sql = String.format(UPDATE + CONDITION, tableName, sb_change.toString(), sb.toString());
        SQLiteDatabase db = this.getWritableDatabase();
        // value holds the new SET values first and then the condition values, matching placeholder
        // order. For example, change {"nickname"}, column {"username"} and value {"n1","a"} give
        // "update user set nickname= ?  where username= ? ".
        db.execSQL(sql, value);
        close(null, db);
    }


    /**
     * Either argument may be null, so callers without a cursor pass null.
     */
    private void close(Cursor c, SQLiteDatabase db) {
        if (c != null)
            c.close();
        if (db != null)
            db.close();
    }

}
