/*
 * Maps plain Java objects to SQLite rows. Each class gets a table named after its simple name,
 * with an autoincrement id column and one column per String, integer, boolean or floating field
 * found by reflection. getInstance caches one manager per database name. Its constructor opens the
 * database at once through SQLiteOpenHelper, using the Application held by the db.manager
 * DbManager, and runs the Builder's open and upgrade listeners. save, delete, deleteAll and
 * Selector.findAll each call ensureTable first, and values travel to and from rows through
 * putValue and setValue, with booleans kept as 0 or 1.
 */
package com.soltebex.txutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltebex.txutils.db.ex.DbException;
import com.soltebex.txutils.db.log.DbLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 简单的对象存取：每个类一张表（表名为类名），字段为列（String、数字、boolean），
 * 列 id 为自增主键（类中有 int/long 型 id 字段时保存后回填）。
 * 用 getInstance(Builder) 按库名取得实例；需先由 TxCore.init 设置应用。
 */
public class DbManager {

    /**
     * Keyed by database name. A later getInstance with the same name returns the cached manager,
     * and the new Builder is ignored.
     */
    private static final HashMap<String, DbManager> instances = new HashMap<>();

    private final Builder config;
    private SQLiteDatabase database;
    /**
     * Full class names whose CREATE TABLE already ran through this manager, so each class costs
     * one statement per manager.
     */
    private final Set<String> createdTables = new HashSet<>();

    /**
     * The method is synchronized, so two threads asking for the same name at once still get one
     * shared manager.
     */
    public static synchronized DbManager getInstance(Builder config) {
        DbManager manager = instances.get(config.getDbName());
        if (manager == null) {
            manager = new DbManager(config);
            instances.put(config.getDbName(), manager);
        }
        return manager;
    }

    private DbManager(final Builder config) {
        this.config = config;
        // Reads the Application from the global db.manager DbManager, so that class must have been
        // given the Application before the first getInstance.
        Context context = com.soltebex.txutils.db.manager.DbManager.getApplication();
        // The Builder's version goes to the helper. Opening a file stored with a lower version
        // makes the helper call onUpgrade before onOpen.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Assigned here because the listeners run inside getWritableDatabase, before the
                // assignment in the constructor, and getDatabase() from a listener would otherwise
                // return null.
                database = db;
                if (config.getUpgradeListener() != null) {
                    config.getUpgradeListener().onUpgrade(DbManager.this, oldVersion, newVersion);
                }
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                database = db;
                if (config.getOpenListener() != null) {
                    config.getOpenListener().onOpen(DbManager.this);
                }
            }
        };
        // Opens or creates the file synchronously in the constructor, so getInstance blocks until
        // the database is open.
        database = helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Builder getConfig() {
        return config;
    }

    /**
     * 插入一条记录
     */
    public void save(Object entity) throws DbException {
        // Every supported non-id field is written, and nulls become SQL NULL. SQLite and
        // reflection failures are wrapped in DbException.
        try {
            Class<?> clazz = entity.getClass();
            ensureTable(clazz);
            ContentValues values = new ContentValues();
            for (Field field : getColumnFields(clazz)) {
                // The id column is left out so that AUTOINCREMENT assigns it.
                if (isIdField(field)) continue;
                putValue(values, field.getName(), field.get(entity));
            }
            DbLogger.log("save " + clazz.getSimpleName() + " " + values);
            // insertOrThrow throws SQLiteException on failure instead of returning -1, so rowId is
            // always the new row's id.
            long rowId = database.insertOrThrow(tableName(clazz), null, values);
            Field idField = getIdField(clazz);
            if (idField != null) {
                if (idField.getType() == long.class || idField.getType() == Long.class) {
                    idField.set(entity, rowId);
                } else {
                    // An int or Integer id gets the rowId cast to int, which keeps only the low 32
                    // bits; for example rowId 5 stores 5.
                    idField.set(entity, (int) rowId);
                }
            }
        } catch (SQLiteException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * 删除一条记录：按 id（有 id 字段且不为 0 时），否则按全部列的值
     */
    public void delete(Object entity) throws DbException {
        // A match on id deletes at most one row. A match on values deletes every row whose columns
        // all equal the entity's fields.
        try {
            Class<?> clazz = entity.getClass();
            ensureTable(clazz);
            StringBuilder where = new StringBuilder();
            List<String> args = new ArrayList<>();
            Field idField = getIdField(clazz);
            Object id = idField == null ? null : idField.get(entity);
            // A zero id counts as unsaved. For example id 7 gives the clause "id" = ? with args
            // ["7"], while id 0 falls through to matching on every column.
            if (id != null && ((Number) id).longValue() != 0) {
                where.append("\"id\" = ?");
                args.add(String.valueOf(id));
            } else {
                for (Field field : getColumnFields(clazz)) {
                    if (isIdField(field)) continue;
                    if (where.length() > 0) where.append(" AND ");
                    Object value = field.get(entity);
                    // A null field uses IS NULL, because "= ?" with a null never matches in SQL.
                    if (value == null) {
                        where.append('"').append(field.getName()).append("\" IS NULL");
                    } else {
                        where.append('"').append(field.getName()).append("\" = ?");
                        // toSqlString sends booleans as "1" or "0", matching the integers that
                        // putValue stored.
                        args.add(toSqlString(value));
                    }
                }
            }
            DbLogger.log("delete " + clazz.getSimpleName() + " where " + where + " " + args);
            // If the only column is id and it is 0, the clause stays empty and null is passed,
            // which deletes every row of the table.
            database.delete(tableName(clazz), where.length() > 0 ? where.toString() : null,
                    args.toArray(new String[args.size()]));
        } catch (SQLiteException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * 删除该类的全部记录
     */
    public void deleteAll(Class<?> clazz) throws DbException {
        try {
            // Creating the table first means deleting from a class that was never saved does not
            // fail on a missing table.
            ensureTable(clazz);
            DbLogger.log("deleteAll " + clazz.getSimpleName());
            database.delete(tableName(clazz), null, null);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    /**
     * Selector is an inner class bound to this manager, so it queries this manager's database.
     */
    public <T> Selector<T> selector(Class<T> clazz) {
        return new Selector<>(clazz);
    }

    /**
     * 查询构造：selector(clazz).orderBy(column, desc).findAll()
     */
    public class Selector<T> {
        private final Class<T> clazz;
        /**
         * Null means no ORDER BY. Each orderBy call appends one more key.
         */
        private String orderBy;

        Selector(Class<T> clazz) {
            this.clazz = clazz;
        }

        public Selector<T> orderBy(String columnName, boolean desc) {
            // Quotes are stripped from the name before it is wrapped in quotes. For example
            // orderBy("age", true) then orderBy("name", false) gives "age" DESC, "name" ASC.
            String order = '"' + columnName.replace("\"", "") + '"' + (desc ? " DESC" : " ASC");
            orderBy = orderBy == null ? order : orderBy + ", " + order;
            return this;
        }

        public List<T> findAll() throws DbException {
            List<T> list = new ArrayList<>();
            Cursor cursor = null;
            try {
                ensureTable(clazz);
                // Selects every column. A null orderBy leaves the row order to SQLite.
                cursor = database.query(tableName(clazz), null, null, null, null, null, orderBy);
                // The entity class needs a no-argument constructor, of any visibility. Without
                // one, NoSuchMethodException becomes DbException.
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                List<Field> fields = getColumnFields(clazz);
                while (cursor.moveToNext()) {
                    T entity = constructor.newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        // A missing column or a NULL value leaves the field at whatever the
                        // constructor set.
                        if (index < 0 || cursor.isNull(index)) continue;
                        setValue(entity, field, cursor, index);
                    }
                    list.add(entity);
                }
                return list;
            } catch (SQLiteException | ReflectiveOperationException e) {
                throw new DbException(e);
            } finally {
                // The cursor is closed on success and on every exception.
                if (cursor != null) cursor.close();
            }
        }
    }

    private static String tableName(Class<?> clazz) {
        // Only the simple name is used, so the package does not take part in the table name.
        return '"' + clazz.getSimpleName() + '"';
    }

    private void ensureTable(Class<?> clazz) {
        String name = clazz.getName();
        // The check uses this manager's cache, so each manager runs the CREATE statement once per
        // class.
        if (createdTables.contains(name)) return;
        // IF NOT EXISTS keeps an existing table as it is, so fields added to a class later get no
        // column.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz))
                .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getColumnFields(clazz)) {
            if (isIdField(field)) continue;
            sql.append(", \"").append(field.getName()).append("\" ").append(columnType(field.getType()));
        }
        sql.append(")");
        DbLogger.log(sql.toString());
        database.execSQL(sql.toString());
        // The class is recorded only after execSQL succeeds, so a failed CREATE is tried again on
        // the next call.
        createdTables.add(name);
    }

    private static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up to Object, so subclass fields come before inherited ones.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static, transient and synthetic fields are never stored.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                // Types that columnType does not know are skipped, so they are not persisted.
                if (columnType(field.getType()) == null) continue;
                // Makes private fields readable and writable for save and findAll.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        Class<?> type = field.getType();
        // Only a field named id of type int, Integer, long or Long counts as the key. Any other id
        // field is treated as an ordinary column.
        return "id".equals(field.getName()) && (type == int.class || type == Integer.class
                || type == long.class || type == Long.class);
    }

    private static Field getIdField(Class<?> clazz) {
        // Returns the first match in subclass-first order, so a subclass id wins over an inherited
        // one.
        for (Field field : getColumnFields(clazz)) {
            if (isIdField(field)) return field;
        }
        return null;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class)
            return "REAL";
        // Null marks the type as not persisted; getColumnFields relies on this.
        return null;
    }

    private static String toSqlString(Object value) {
        if (value instanceof Boolean) return ((Boolean) value) ? "1" : "0";
        return String.valueOf(value);
    }

    /**
     * Float and Double go in as double. Every other Number goes in as long; for example a Short 3
     * becomes 3L.
     */
    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    /**
     * Each type is read with the matching Cursor getter. Booleans come from the integer, so any
     * non-zero value reads as true.
     */
    private static void setValue(Object entity, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) field.set(entity, cursor.getString(index));
        else if (type == int.class || type == Integer.class) field.set(entity, cursor.getInt(index));
        else if (type == long.class || type == Long.class) field.set(entity, cursor.getLong(index));
        else if (type == short.class || type == Short.class) field.set(entity, cursor.getShort(index));
        else if (type == byte.class || type == Byte.class) field.set(entity, (byte) cursor.getInt(index));
        else if (type == boolean.class || type == Boolean.class) field.set(entity, cursor.getInt(index) != 0);
        else if (type == float.class || type == Float.class) field.set(entity, cursor.getFloat(index));
        else if (type == double.class || type == Double.class) field.set(entity, cursor.getDouble(index));
    }

    public interface OpenListener {
        void onOpen(DbManager db);
    }

    public interface UpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    /**
     * 数据库配置：库名、版本、打开与升级监听
     */
    public static class Builder {
        /**
         * Without setters, a Builder opens txutils.db at version 1 with no listeners.
         */
        private String dbName = "txutils.db";
        private int dbVersion = 1;
        private OpenListener openListener;
        private UpgradeListener upgradeListener;

        public Builder setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public Builder setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public Builder setOpenListener(OpenListener openListener) {
            this.openListener = openListener;
            return this;
        }

        public Builder setUpgradeListener(UpgradeListener upgradeListener) {
            this.upgradeListener = upgradeListener;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public OpenListener getOpenListener() {
            return openListener;
        }

        public UpgradeListener getUpgradeListener() {
            return upgradeListener;
        }
    }
}
