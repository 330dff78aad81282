/*
 * HttpResult subtype pairing one Expert with a list of Schedule entries; either may be null.
 */
package com.zalveno.shlyy.home.model;

import com.soltebex.txutils.network.model.HttpResult;
import java.util.List;

/**
 * 专家详情及排班
 */
public class ExpertDetailsResult extends HttpResult {

    private Expert expert;
    private List<Schedule> schedules;

    public Expert getExpert() {
        return expert;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }
}
