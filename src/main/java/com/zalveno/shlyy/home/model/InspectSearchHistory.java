/*
 * Mutable row bean for one saved inspection search: an int id, the searched medicalNume, a time
 * string, and the hospital as both a name and an int value. Setters store values unchanged.
 */
package com.zalveno.shlyy.home.model;

/**
 * 检验查询搜索历史（SQLite）
 */
public class InspectSearchHistory {

    /**
     * Defaults to 0 until set, so a new unsaved instance and a row whose id is 0 look alike.
     */
    private int id;
    private String medicalNume;
    private String time;
    private String hospitalName;
    private int hospitalValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedicalNume() {
        return medicalNume;
    }

    public void setMedicalNume(String medicalNume) {
        this.medicalNume = medicalNume;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
