/*
 * Department group bean with a nested sub-department type. The outer fields can be set only
 * through the three-argument constructor, because the no-argument one leaves them null and there
 * are no setters. In the nested type only spullName has a setter, so search text can be attached
 * after loading.
 */
package com.zalveno.shlyy.home.model;

import java.util.List;

/**
 * 科室分组：一个一级科室及其下属科室（depts）。预约挂号时只用到一级科室本身。
 */
public class Dept {

    private String id;
    private String dept_name;
    /**
     * Null unless supplied through the three-argument constructor or filled from outside.
     */
    private List<DeptsEntity> depts;

    public Dept() {
    }

    public Dept(String id, String dept_name, List<DeptsEntity> depts) {
        this.id = id;
        this.dept_name = dept_name;
        this.depts = depts;
    }

    public String getId() {
        return id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public List<DeptsEntity> getDepts() {
        return depts;
    }

    /**
     * 下属科室；spullName 为本地计算的拼音，用于搜索。
     */
    public static class DeptsEntity {

        private String id;
        private String dept_name;
        private String spullName;

        public String getId() {
            return id;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getSpullName() {
            return spullName;
        }

        public void setSpullName(String spullName) {
            this.spullName = spullName;
        }
    }
}
