/*
 * Mutable row bean for a saved search: an int id, medicalNume and time, with plain setters. Unlike
 * InspectSearchHistory it carries no hospital fields.
 */
package com.zalveno.shlyy.home.model;

/**
 * 体检查询搜索历史（SQLite）
 */
public class OutPatientSearchHistory {

    private int id;
    private String medicalNume;
    private String time;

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
}
