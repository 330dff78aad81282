/*
 * Extends HttpResult with a list of ExamineDetails entries; the field keeps the list reference it
 * is given and is null until set.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class ExamineDetailsResult extends HttpResult {

    private List<ExamineDetails> list;

    public List<ExamineDetails> getList() {
        return list;
    }

    public void setList(List<ExamineDetails> list) {
        this.list = list;
    }
}
