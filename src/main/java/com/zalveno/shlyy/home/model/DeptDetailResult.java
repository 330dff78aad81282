/*
 * Extends HttpResult with a single DeptDetail object, held as given and null until setDept is
 * called.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;

/**
 * 科室详情获取
 */
public class DeptDetailResult extends HttpResult {

    private DeptDetail dept;

    public DeptDetail getDept() {
        return dept;
    }

    public void setDept(DeptDetail dept) {
        this.dept = dept;
    }
}
