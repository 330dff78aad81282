/*
 * Holds one appointment record as plain strings with unchecked getters and setters. The times, the
 * unpaid fee and the flags (isunpayed, insurepay, is_quit) all stay text, so any caller that
 * compares, sums or sorts them must parse them itself. Field names mix styles (SN, FetchDateTime,
 * reg_date_time, clinic_SN) and each accessor pair reads and writes exactly the field shown, so a
 * rename must touch both the field and its accessors.
 */
package com.zalveno.shlyy.personal.model;

public class Appointment {
    /**
     * Upper-case field; setSN assigns it directly without this., which works only because the
     * parameter is named sn.
     */
    private String SN;
    private String clinic_SN;
    /**
     * Capitalised like SN; setFetchDateTime writes it through the lower-case parameter
     * fetchDateTime.
     */
    private String FetchDateTime;
    private String reg_date_time;
    private String remark; // 备注
    private String clinic_date_time;
    /**
     * Kept as a string rather than a boolean, so the shown code gives no fixed set of values and
     * readers must check the text themselves.
     */
    private String isunpayed;
    private String dept_name;//科室
    private String expert_name;//专家
    private String insurepay;//是否为医保

    private String patient_name;//姓名
    /**
     * A string, not a number, so an empty or missing fee arrives as "" or null instead of zero.
     */
    private String unpayed_fee;//费用
    private String quit_time;//退号时间
    private String is_quit;//是否退号

    public String getReg_date_time() {
        return reg_date_time;
    }

    public void setReg_date_time(String reg_date_time) {
        this.reg_date_time = reg_date_time;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getUnpayed_fee() {
        return unpayed_fee;
    }

    public void setUnpayed_fee(String unpayed_fee) {
        this.unpayed_fee = unpayed_fee;
    }

    public String getQuit_time() {
        return quit_time;
    }

    public void setQuit_time(String quit_time) {
        this.quit_time = quit_time;
    }

    public String getIs_quit() {
        return is_quit;
    }

    public void setIs_quit(String is_quit) {
        this.is_quit = is_quit;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public void setExpert_name(String expert_name) {
        this.expert_name = expert_name;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String sn) {
        SN = sn;
    }

    public String getInsurepay() {
        return insurepay;
    }

    public void setInsurepay(String insurepay) {
        this.insurepay = insurepay;
    }

    public String getIsunpayed() {
        return isunpayed;
    }

    public void setIsunpayed(String isunpayed) {
        this.isunpayed = isunpayed;
    }

    public String getClinic_SN() {
        return clinic_SN;
    }

    public void setClinic_SN(String clinic_SN) {
        this.clinic_SN = clinic_SN;
    }

    public String getFetchDateTime() {
        return FetchDateTime;
    }

    public void setFetchDateTime(String fetchDateTime) {
        FetchDateTime = fetchDateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClinic_date_time() {
        return clinic_date_time;
    }

    public void setClinic_date_time(String clinic_date_time) {
        this.clinic_date_time = clinic_date_time;
    }
}
