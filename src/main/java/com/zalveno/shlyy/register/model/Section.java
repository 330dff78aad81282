package com.zalveno.shlyy.register.model;

import com.zalveno.shlyy.expert.model.ExpertDoctor;

/**
 * A doctor of a section, opened with ExpertDetialActivity like any expert.
 */
public class Section extends ExpertDoctor {

	public String getDoctorName() {
		return getName();
	}

}
