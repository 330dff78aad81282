/*
 * Read-only bean for one test item: six string fields with getters but no setters or constructor.
 * Values arrive only when the fields are filled directly, and each may be null.
 */
package com.zalveno.shlyy.home.model;

import java.io.Serializable;

/**
 * 检验项目：名称、简称(jc)、结果、异常描述(ms)、单位、标准值(bz)
 */
public class ExamineContent implements Serializable {

    private String name;
    private String jc;
    private String result;
    private String ms;
    private String unit;
    private String bz;

    public String getName() {
        return name;
    }

    public String getJc() {
        return jc;
    }

    public String getResult() {
        return result;
    }

    public String getMs() {
        return ms;
    }

    public String getUnit() {
        return unit;
    }

    public String getBz() {
        return bz;
    }
}
