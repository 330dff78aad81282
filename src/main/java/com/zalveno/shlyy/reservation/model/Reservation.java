/*
 * Holds one booking: doctor and department names, isQuit, SN, the clinic date-time, clinicSN and
 * an avatar. Every field is a String with a plain getter and setter, and the class is
 * Serializable.
 */
package com.zalveno.shlyy.reservation.model;

import java.io.Serializable;

/**
 * One booking; isQuit "0" means still booked.
 */
public class Reservation implements Serializable {
	private static final long serialVersionUID = 1L;
	private String doctorName;
	private String departName;
	/**
	 * A String, not a boolean, so it is tested by comparing text.
	 */
	private String isQuit;
	private String SN;
	/**
	 * Kept as text; no date format is checked here.
	 */
	private String clinicDateTime;
	private String clinicSN;
	/**
	 * Held as a String, so whatever image address is set is kept unchanged.
	 */
	private String avatar;

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getIsQuit() {
		return isQuit;
	}

	public void setIsQuit(String isQuit) {
		this.isQuit = isQuit;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String SN) {
		this.SN = SN;
	}

	public String getClinicDateTime() {
		return clinicDateTime;
	}

	public void setClinicDateTime(String clinicDateTime) {
		this.clinicDateTime = clinicDateTime;
	}

	public String getClinicSN() {
		return clinicSN;
	}

	public void setClinicSN(String clinicSN) {
		this.clinicSN = clinicSN;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

}
