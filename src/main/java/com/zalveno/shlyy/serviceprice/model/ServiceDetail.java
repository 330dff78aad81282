/*
 * Holds one priced service entry as seven text properties, each with a plain getter and setter and
 * no validation or conversion.
 */
package com.zalveno.shlyy.serviceprice.model;

public class ServiceDetail {
    /**
     * Every field starts as null, so a getter called before its setter returns null.
     */
    private String Code;

    public String getCode() {
        return this.Code;
    }

    public void setCode(String value) {
        this.Code = value;
    }

    private String ServiceName;

    public String getServiceName() {
        return this.ServiceName;
    }

    public void setServiceName(String value) {
        this.ServiceName = value;
    }

    /**
     * Price is kept as a String, so no numeric parsing or formatting happens here; callers get
     * back exactly the text they set.
     */
    private String Price;

    public String getPrice() {
        return this.Price;
    }

    public void setPrice(String value) {
        this.Price = value;
    }

    private String Until;

    public String getUntil() {
        return this.Until;
    }

    public void setUntil(String value) {
        this.Until = value;
    }

    private String ServiceBody;

    public String getServiceBody() {
        return this.ServiceBody;
    }

    public void setServiceBody(String value) {
        this.ServiceBody = value;
    }

    private String ServiceContent;

    public String getServiceContent() {
        return this.ServiceContent;
    }

    public void setServiceContent(String value) {
        this.ServiceContent = value;
    }

    private String Note;

    public String getNote() {
        return this.Note;
    }

    public void setNote(String value) {
        this.Note = value;
    }

}
