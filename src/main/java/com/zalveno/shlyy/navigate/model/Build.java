package com.zalveno.shlyy.navigate.model;

/**
 * One floor of an outpatient area, read from assets/build.xml (&lt;build floor=".." desc=".."/&gt;).
 */
public class Build {
    private String floor;
    private String desc;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
