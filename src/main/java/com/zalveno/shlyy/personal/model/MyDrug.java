/*
 * Holds eleven text fields with plain getters and setters. Because it is Serializable, a whole
 * instance can be put into an Intent extra or a Bundle and rebuilt on the other side. No setter
 * validates, trims or converts its value, so nulls and empty strings pass through unchanged.
 */
package com.zalveno.shlyy.personal.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id, and an instance written before the change can no longer be
 * read back.
 */
public class MyDrug implements Serializable {

    /**
     * Every field is a String. Dates, numbers and codes are stored exactly as received, and any
     * parsing falls to whoever reads them.
     */
    private String mzhm;
    private String brxb;
    private String ycjl;
    private String mc;
    private String tj;
    private String sfzhm;
    private String yfdw;
    private String brxm;
    private String ypyf;
    private String rq;
    private String fphm;

    public String getMzhm() {
        return mzhm;
    }

    public void setMzhm(String mzhm) {
        this.mzhm = mzhm;
    }

    public String getBrxb() {
        return brxb;
    }

    public void setBrxb(String brxb) {
        this.brxb = brxb;
    }

    public String getYcjl() {
        return ycjl;
    }

    public void setYcjl(String ycjl) {
        this.ycjl = ycjl;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getTj() {
        return tj;
    }

    public void setTj(String tj) {
        this.tj = tj;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public String getYfdw() {
        return yfdw;
    }

    public void setYfdw(String yfdw) {
        this.yfdw = yfdw;
    }

    public String getBrxm() {
        return brxm;
    }

    public void setBrxm(String brxm) {
        this.brxm = brxm;
    }

    public String getYpyf() {
        return ypyf;
    }

    public void setYpyf(String ypyf) {
        this.ypyf = ypyf;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }
}
