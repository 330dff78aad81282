/*
 * Mutable holder for one saved queue-number search: an int id, the searched number, and the
 * hospital it was made against, kept both as a display name and as an int value. Setters store
 * values as given, with no validation.
 */
package com.zalveno.shlyy.home.model;

/**
 * 排队叫号搜索历史（SQLite）
 */
public class CallNumberSearchHistory {

    private int id;
    private String number;
    private String hospitalName;
    private int hospitalValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getHospitalValue() {
        return hospitalValue;
    }

    public void setHospitalValue(int hospitalValue) {
        this.hospitalValue = hospitalValue;
    }
}
