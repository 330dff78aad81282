/*
 * HttpResult subtype carrying a list of Expert beans; the list is null until populated.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;
import java.util.List;

/**
 * 专家列表
 */
public class ExpertResult extends HttpResult {

    private List<Expert> experts;

    public List<Expert> getExperts() {
        return experts;
    }
}
