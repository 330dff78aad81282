package com.soltebex.txutils.base.contract;

/**
 * Activity基本契约
 */
public interface ActivityContract {
    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    int getLayoutId();

    /**
     * 视图初始化
     */
    void initView();

    /**
     * 数据初始化
     */
    void initData();
}
