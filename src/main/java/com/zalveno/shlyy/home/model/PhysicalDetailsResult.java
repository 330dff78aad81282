/*
 * HttpResult subtype joining one Summary with a list of Report sections; both are null unless
 * populated.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;
import java.util.List;

/**
 * 体检报告
 */
public class PhysicalDetailsResult extends HttpResult {

    private Summary summary;
    private List<Report> report;

    public Summary getSummary() {
        return summary;
    }

    public List<Report> getReport() {
        return report;
    }
}
