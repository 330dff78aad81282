/*
 * Extends HttpResult with a list of CallNumberDetail entries, which stays null until setResult is
 * called.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

/**
 * 叫号结果
 */
public class CallNumberResult extends HttpResult {

    private List<CallNumberDetail> result;


    public List<CallNumberDetail> getResult() {
        return result;
    }

    public void setResult(List<CallNumberDetail> result) {
        this.result = result;
    }
}
