/*
 * Response type adding a list of Dept groups to HttpResult; getDepts may return null.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;
import java.util.List;

/**
 * 预约挂号科室列表
 */
public class DeptResult extends HttpResult {

    private List<Dept> depts;

    public List<Dept> getDepts() {
        return depts;
    }
}
