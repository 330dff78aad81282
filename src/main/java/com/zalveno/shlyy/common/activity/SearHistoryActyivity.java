/*
 * Abstract activity that keeps search-history rows in a database table and shows them in a
 * ListView through an adapter the subclass supplies. loadHistory fills historyList ordered by id.
 * refreshHistory queries again and copies the rows into that same list before notifying the
 * adapter, so loadHistory has to run first. HistoryCallbackImpl deletes one row by index or clears
 * the whole table, then refreshes and shows a toast.
 */
package com.zalveno.shlyy.common.activity;

import android.widget.ListView;

import com.zalveno.shlyy.common.adapter.SearchHistoryAdapter;
import com.zalveno.shlyy.common.callback.HistoryActionListener;
import com.soltebex.txutils.db.DbManager;
import com.soltebex.txutils.db.ex.DbException;
import com.soltebex.txutils.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 搜索历史记录管理Activity，主要内容有：<br/>
 * 1. 查询、删除、清除、更新SQLite数据库的历史记录<br/>
 * 2. ListView垂直展示历史记录内容<br/>
 */
public abstract class SearHistoryActyivity<T, E extends SearchHistoryAdapter> extends CancelNetWorkActivity {

    /**
     * The list shown on screen; refreshHistory changes its contents in place rather than replacing
     * it.
     */
    protected List<T> historyList;
    /**
     * Holds the latest query result only long enough to be copied into historyList.
     */
    protected List<T> cachedList;
    protected final int pageSize = 4;


    /**
     * 从数据库加载历史数据列表
     */
    public void loadHistory(Class<T> clazz) {
        try {
            historyList = getDbManager().selector(clazz)
                    .orderBy("id", true)
                    .findAll();
            // A null result is replaced by an empty list, so refreshHistory and onDelete have a
            // list to work on.
            if (historyList == null)
                historyList = new ArrayList<>();
        } catch (Exception e) {
            // If the query fails, historyList keeps its previous value, which is null before the
            // first successful load.
            e.printStackTrace();
        }
    }

    /**
     * 重新绑定更新数据源
     */
    protected void bindAdapter(E adapter) {
        getListView().setAdapter(adapter);
    }


    /**
     * 查询历史记录
     */
    public List<T> queryHistory(Class<T> clazz) {
        // Returns null when the query throws a DbException, otherwise whatever findAll returns.
        List<T> list = null;
        try {
            list = getDbManager().selector(clazz)
                    .orderBy("id", true)
                    .findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 刷新搜索历史
     */
    public void refreshHistory(Class<T> clazz) {
        try {
            cachedList = queryHistory(clazz);
            if (cachedList == null) {
                cachedList = new ArrayList<>();
            }
            // historyList is cleared and refilled in place, so everything that holds this list
            // object sees the new rows.
            historyList.clear();
            historyList.addAll(cachedList);
            getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ListView
     */
    public abstract ListView getListView();

    /**
     * 获取ListViewAdapter
     */
    public abstract E getAdapter();

    /**
     * 获取数据库操作类DbManager
     */
    public abstract DbManager getDbManager();


    /**
     * 历史记录清除、删除功能实现
     */
    public class HistoryCallbackImpl implements HistoryActionListener {

        @Override
        public void onDelete(int index, Class clazz) {
            try {
                // The index refers to historyList, so it must match the row position on screen; an
                // out-of-range index ends in the catch block and shows the failure toast.
                getDbManager().delete(historyList.get(index));
                // Re-reads the table so that the list shows the deletion.
                refreshHistory(clazz);
                ToastUtils.showToastInContext(SearHistoryActyivity.this, "删除成功");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastInContext(SearHistoryActyivity.this, "删除失败");
            }
        }

        @Override
        public void onClear(Class clazz) {
            try {
                // 清除搜索历史
                getDbManager().deleteAll(clazz);
                refreshHistory(clazz);
                ToastUtils.showToastInContext(SearHistoryActyivity.this, "清除成功");
            } catch (DbException e) {
                // Only a DbException is caught here, unlike onDelete, which catches any Exception.
                ToastUtils.showToastInContext(SearHistoryActyivity.this, "清除失败");
                e.printStackTrace();
            }
        }
    }


}
