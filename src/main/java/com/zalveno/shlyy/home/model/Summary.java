/*
 * Read-only summary bean with eight string fields: unit and check identifiers, check_date, name,
 * idenditiy_number, and the summary and suggestion texts. Unlike Report it is not Serializable, so
 * it cannot be passed as a serialized extra as it stands.
 */
package com.zalveno.shlyy.home.model;

/**
 * 体检报告概要
 */
public class Summary {

    private String unit_number;
    private String unit_name;
    private String check_number;
    private String check_date;
    private String name;
    private String idenditiy_number;
    private String physical_summary;
    private String suggestion;

    public String getUnit_number() {
        return unit_number;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getCheck_number() {
        return check_number;
    }

    public String getCheck_date() {
        return check_date;
    }

    public String getName() {
        return name;
    }

    public String getIdenditiy_number() {
        return idenditiy_number;
    }

    public String getPhysical_summary() {
        return physical_summary;
    }

    public String getSuggestion() {
        return suggestion;
    }
}
