/*
 * Serializable pairing of a report table name with its ExamineContent items; both getters can
 * return null.
 */
package com.zalveno.shlyy.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一份检验报告
 */
public class ExamineDetails implements Serializable {

    private String tableName;
    private List<ExamineContent> content;

    public String getTableName() {
        return tableName;
    }

    public List<ExamineContent> getContent() {
        return content;
    }
}
