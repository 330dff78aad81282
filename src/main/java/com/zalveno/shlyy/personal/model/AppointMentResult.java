/*
 * Holds a list of Appointment records together with whatever the inherited HttpResult carries, so
 * one network reply returns both.
 */
package com.zalveno.shlyy.personal.model;

import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class AppointMentResult extends HttpResult {

    private List<Appointment> register;

    public List<Appointment> getRegister() {
        return register;
    }

    public void setRegister(List<Appointment> register) {
        this.register = register;
    }

}
