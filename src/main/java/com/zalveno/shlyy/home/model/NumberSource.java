/*
 * Serializable time-slot bean. The counts are kept as strings, so total_num and left_num must be
 * parsed before any arithmetic.
 */
package com.zalveno.shlyy.home.model;

import java.io.Serializable;

/**
 * 号源（一个预约时段）
 */
public class NumberSource implements Serializable {

    private String start_time;
    private String end_time;
    private String total_num;
    private String left_num;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getLeft_num() {
        return left_num;
    }
}
