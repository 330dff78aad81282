/*
 * Holds one medicine type as three Strings (name, mtid and mtids), set only through setters with
 * no checks, and Serializable for Java serialization.
 */
package com.zalveno.shlyy.medicineprice.model;

import java.io.Serializable;

/**
 * One western medicine type, read from westernmedicine.xml through its setters.
 */
public class MedicalType implements Serializable {

    /**
     * Fixed serialization id; change it and objects written before can no longer be read.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String mtid;
    private String mtids;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMtid() {
        return mtid;
    }

    public void setMtid(String mtid) {
        this.mtid = mtid;
    }

    public String getMtids() {
        return mtids;
    }

    public void setMtids(String mtids) {
        this.mtids = mtids;
    }
}
