/*
 * Combines one ExpertDoctor with its list of ExpertSchedules; either field stays null until set.
 */
package com.zalveno.shlyy.expert.model;

import java.util.List;

/**
 * Expert detail response: the doctor and the work schedule.
 */
public class ExpertDoctorDetails {
	private ExpertDoctor expert;
	private List<ExpertSchedules> schedules;

	public ExpertDoctor getExpert() {
		return expert;
	}

	public void setExpert(ExpertDoctor expert) {
		this.expert = expert;
	}

	public List<ExpertSchedules> getSchedules() {
		return schedules;
	}

	public void setSchedules(List<ExpertSchedules> schedules) {
		this.schedules = schedules;
	}

}
