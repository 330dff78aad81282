/*
 * Extends HttpResult with a schedule list of NumberSource items; the field holds whatever list is
 * set and is null by default.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

/**
 * 号源获取
 */
public class NumberSourceResult extends HttpResult {

    private List<NumberSource> schedule;

    public List<NumberSource> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<NumberSource> schedule) {
        this.schedule = schedule;
    }
}
