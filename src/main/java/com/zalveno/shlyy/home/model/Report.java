/*
 * Serializable report section holding a title and its ItemEntity list. The nested item type
 * carries result, unit, range and abnormality fields as read-only strings. Because is_abnormal is
 * a string, test it with equals against "1" rather than a numeric or boolean check, and handle
 * null before comparing.
 */
package com.zalveno.shlyy.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 体检报告中的一个科目（title）及其检查项目（items）。
 */
public class Report implements Serializable {

    private String title;
    private List<ItemEntity> items;

    public String getTitle() {
        return title;
    }

    public List<ItemEntity> getItems() {
        return items;
    }

    /**
     * 检查项目；is_abnormal 为 "1" 表示异常。
     */
    public static class ItemEntity implements Serializable {

        private String item_name;
        private String result;
        private String item_unit;
        private String refer_ranges;
        private String abnormal_info;
        private String is_abnormal;

        public String getItem_name() {
            return item_name;
        }

        public String getResult() {
            return result;
        }

        public String getItem_unit() {
            return item_unit;
        }

        public String getRefer_ranges() {
            return refer_ranges;
        }

        public String getAbnormal_info() {
            return abnormal_info;
        }

        public String getIs_abnormal() {
            return is_abnormal;
        }
    }
}
