/*
 * TxUser subclass with ten fields and matching getters and setters that store values as given.
 * Only uid is numeric; the card, medical and employee identifiers are strings, so leading zeros
 * survive.
 */
package com.zalveno.shlyy.main.model;

import com.soltebex.txutils.network.model.TxUser;

/**
 * The logged-in user as the server sends it (login and user/modify). Kept in the session as
 * JSON, so field names must match the server's keys.
 */
public class User extends TxUser {

    /**
     * A primitive int, so an absent value reads as 0 rather than null and cannot be told apart
     * from a real zero.
     */
    private int uid;
    private String user_name;
    private String name;
    private String phone;
    /**
     * card_type and card_number are separate strings; nothing here checks that a number matches
     * its type.
     */
    private String card_type;
    private String card_number;
    private String medical_type;
    private String avatar;
    private String employee_id;
    /**
     * A free-form string; this class enforces no set of allowed values.
     */
    private String type;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
