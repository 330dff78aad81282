/*
 * Serializable data holder for one schedule entry, with expert, department, date, branch,
 * registration type and fee fields behind plain getters and setters and no logic. Because every
 * field is a String or an int, the whole object can be written out with Java serialization. The
 * accessors keep the underscored field names, so getExpert_name pairs with expert_name.
 */
package com.zalveno.shlyy.home.model;

import java.io.Serializable;

public class Schedule implements Serializable {
    private String expert_name;
    private String date;
    private String dept_name;
    private String expert_id;
    /**
     * work_status, register_type, half and branch are ints, so they read as 0 when never set,
     * while the String fields read as null.
     */
    private int work_status;
    //安排id
    private String id;
    //挂号类别
    private int register_type;
    private String register_name;
    private int half;
    private int branch;
    private String branch_name;
    /**
     * The fee is kept as a String, not a number, so a caller must parse it before doing any
     * arithmetic.
     */
    private String registry_fee;
    //科室id
    private String dept_id;
    //排班号
    private String schedule_id;

    public String getExpert_name() {
        return expert_name;
    }

    public void setExpert_name(String expert_name) {
        this.expert_name = expert_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRegister_type() {
        return register_type;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public String getRegister_name() {
        return register_name;
    }

    public void setRegister_name(String register_name) {
        this.register_name = register_name;
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getBranch() {
        return branch;
    }

    public void setBranch(int branch) {
        this.branch = branch;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getRegistry_fee() {
        return registry_fee;
    }

    public void setRegistry_fee(String registry_fee) {
        this.registry_fee = registry_fee;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }
}
