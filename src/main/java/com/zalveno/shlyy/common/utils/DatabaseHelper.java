/*
 * Hands out the shared DbManager for the application's database config; each call fetches it anew.
 */
package com.zalveno.shlyy.common.utils;

import com.zalveno.shlyy.CustomApplication;
import com.soltebex.txutils.db.DbManager;

/**
 * 搜索历史数据库（CustomApplication.getDbConfig()：shistory.db）的访问入口
 */
public class DatabaseHelper {

    public static DbManager getDbManager() {
        return DbManager.getInstance(CustomApplication.getDbConfig());
    }
}
