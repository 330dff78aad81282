/*
 * Plain data holder for one queue-call entry: eight String fields, each with a getter and setter
 * and no logic. Every value is stored and returned exactly as set, and each starts out null. It is
 * the element type of the list held by CallNumberResult.
 */
package com.zalveno.shlyy.home.model;

/**
 * 叫号详情
 */
public class CallNumberDetail {

    /**
     * No field is final or validated, so a setter accepts null or empty strings unchanged.
     */
    private String dysm;
    private String mzbh;
    private String dlh;
    private String dlmc;
    private String number;
    private String jzxh;
    private String id;
    private String pdhm;

    public String getDysm() {
        return dysm;
    }

    public void setDysm(String dysm) {
        this.dysm = dysm;
    }

    public String getMzbh() {
        return mzbh;
    }

    public void setMzbh(String mzbh) {
        this.mzbh = mzbh;
    }

    public String getDlh() {
        return dlh;
    }

    public void setDlh(String dlh) {
        this.dlh = dlh;
    }

    public String getDlmc() {
        return dlmc;
    }

    public void setDlmc(String dlmc) {
        this.dlmc = dlmc;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getJzxh() {
        return jzxh;
    }

    public void setJzxh(String jzxh) {
        this.jzxh = jzxh;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPdhm() {
        return pdhm;
    }

    public void setPdhm(String pdhm) {
        this.pdhm = pdhm;
    }
}
