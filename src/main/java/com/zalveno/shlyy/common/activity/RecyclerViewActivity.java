/*
 * Abstract list screen that sets up a RecyclerView with a linear or grid layout manager and a
 * BaseQuickAdapter over dataList, and hands each row to convertItem. initView first picks the
 * layout through setDefaultLayoutType, then builds the adapter and registers this activity for
 * item and child clicks. It then calls onAdapterReady, attaches the adapter when shouldSetAdapter
 * allows, and finally calls initData2. Subclasses supply the row layout and binding and may
 * override the click callbacks.
 */
package com.zalveno.shlyy.common.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.UserViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription 封装常用RecyclerView，主要内容有：
 * 1. 自动判断布局类型，并使用默认适配器
 * 2. 通过抽象方法getItemLayoutRes()获取条目布局id
 */
public abstract class RecyclerViewActivity<T> extends CancelNetWorkActivity
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    protected RecyclerView recyclerView;
    protected LinearLayoutManager linearLayoutManager;
    protected GridLayoutManager gridLayoutManager;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Starts as linear, but initView overwrites it through setDefaultLayoutType, so subclasses
     * change it by overriding that method rather than by assigning the field.
     */
    protected int layoutType = LINEARLAYOUT;
    /**
     * Column count, used only when layoutType is GRIDLAYOUT; it defaults to 2.
     */
    private int spanCount = GRIDLAYOUT_SPAN_COUNT;

    /**
     * Passed to the adapter in initView as its data.
     */
    protected List<T> dataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.activity_recyclelist);
        // Must run before the branch below, because that branch reads layoutType and spanCount.
        setDefaultLayoutType(); // 设置布局类型
        if (layoutType == LINEARLAYOUT) {
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The divider decoration is added only for the linear layout; grid lists get none.
            recyclerView.addItemDecoration(createItemDecoration());
        } else {
            gridLayoutManager = new GridLayoutManager(this, spanCount); // 创建gridLayoutManager
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // 创建默认适配器
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutRes(), dataList) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                // Each row's binding is handed to the subclass.
                convertItem(helper, item);
            }
        };
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // 回调
        onAdapterReady();

        // When a subclass returns false, the adapter is still built and configured but is not
        // attached here.
        if (shouldSetAdapter())
            recyclerView.setAdapter(adapter);
        // initData2 runs last, after the adapter exists and, by default, has been attached.
        initData2();
    }


    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this,
                1,
                R.drawable.listview_line_gry_exaimtest_1dp);
    }

    /**
     * 设置默认布局，默认是线性布局，网格列数为2
     */
    protected void setDefaultLayoutType() {
        setLayoutType(LINEARLAYOUT, GRIDLAYOUT_SPAN_COUNT);
    }

    /**
     * 刷新Adpater
     */
    public void refreshAdapter() {
        UserViewUtils.bindEmptyView(this, recyclerView, adapter);
    }

    /**
     * 保存的布局类型，默认是线性布局
     */
    public static final int LINEARLAYOUT = 0;
    public static final int GRIDLAYOUT = 1;
    public static final int GRIDLAYOUT_SPAN_COUNT = 2;

    /**
     * 设置布局类型和GridLayout的列数
     */
    protected void setLayoutType(int layoutType, int spanCount) {
        // Rejects any type other than the two constants; spanCount is stored without a check, even
        // for a linear layout.
        if (layoutType != LINEARLAYOUT && layoutType != GRIDLAYOUT)
            throw new IllegalArgumentException("type must be one of LINEARLAYOUT and GRIDLAYOUT");
        this.layoutType = layoutType;
        this.spanCount = spanCount;
    }

    /**
     * Every subclass shares this container layout, which must hold a RecyclerView with id
     * activity_recyclelist.
     */
    private int getLayoutRes() {
        return R.layout.base_recycle_view_nopull;
    }

    /**
     * 子类需要实现的适配器填充逻辑
     */
    protected abstract void convertItem(BaseViewHolder holder, T item);


    /**
     * 视图初始化完成后调用
     */
    protected abstract void initData2();


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void initData() {
    }


    /***
     * 在设置适配器之前的调用回调函数。
     * 可用于对 适配器进行额外细节补充设置。
     */
    protected void onAdapterReady() {
    }

    /**
     * 是否应该设置适配器  true 默认
     */
    public boolean shouldSetAdapter() {
        return true;
    }

    /***
     * 默认实现 点击item的回调，
     * 如果使用默认的条目处理  只需 覆盖此方法即可。
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /***
     * 默认实现 点击item的条目回 里面的控件的回调，
     * 如果使用默认的条目处理  只需 覆写 方法即可。
     */

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Row layout passed to the adapter's constructor in initView.
     */
    protected abstract int getItemLayoutRes();
}
