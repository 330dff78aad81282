/*
 * Checked exception thrown by the object store in DbManager, wrapping SQLite and reflection
 * failures as its cause.
 */
package com.soltebex.txutils.db.ex;

/**
 * 数据库操作失败
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
