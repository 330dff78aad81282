/*
 * Same shape as DeptResult: HttpResult plus a Dept list, which stays null if never filled.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;
import java.util.List;

/**
 * 院区科室分组列表
 */
public class DeptsResult extends HttpResult {

    private List<Dept> depts;

    public List<Dept> getDepts() {
        return depts;
    }
}
