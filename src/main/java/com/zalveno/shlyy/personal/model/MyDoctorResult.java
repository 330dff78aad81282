/*
 * Carries a list of Expert entries next to the fields inherited from HttpResult, as the reply
 * shape for a doctor list.
 */
package com.zalveno.shlyy.personal.model;

import com.zalveno.shlyy.home.model.Expert;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class MyDoctorResult extends HttpResult {

    private List<Expert> doctors;

    public List<Expert> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<Expert> doctors) {
        this.doctors = doctors;
    }
}
