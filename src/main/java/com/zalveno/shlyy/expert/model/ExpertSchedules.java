/*
 * Holds one expert clinic schedule entry as plain string fields with getters and setters, so a
 * whole schedule row travels as one Serializable object. No accessor checks or converts its value,
 * so a null or badly formatted string is stored and returned as given. The branch, expert_id,
 * dept_name and date fields are declared after the accessors but are ordinary instance fields like
 * the rest.
 */
package com.zalveno.shlyy.expert.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ExpertSchedules implements Serializable {
	
	/**
	 * Every field is a String, including the fee and status, so callers must parse any numeric or
	 * coded value themselves.
	 */
	private String id;
	private String register_name;//挂号级别
	private String half;//时间段
	private String branch_name;//科室
	private String expert_name;//姓名
	/**
	 * Stored and returned unchanged; this class gives no meaning to any status value.
	 */
	private String work_status;
	/**
	 * Kept as text rather than a number, unlike the float fee in Info.
	 */
	private String registry_fee;
	private String register_type;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getWork_status() {
		return work_status;
	}
	public void setWork_status(String work_status) {
		this.work_status = work_status;
	}
	public String getRegistry_fee() {
		return registry_fee;
	}
	public void setRegistry_fee(String registry_fee) {
		this.registry_fee = registry_fee;
	}
	public String getRegister_type() {
		return register_type;
	}
	public void setRegister_type(String register_type) {
		this.register_type = register_type;
	}
	public String getRegister_name() {
		return register_name;
	}
	public void setRegister_name(String register_name) {
		this.register_name = register_name;
	}
	public String getHalf() {
		return half;
	}
	public void setHalf(String half) {
		this.half = half;
	}
	public String getBranch() {
		return branch;
	}
	public void setBranch(String branch) {
		this.branch = branch;
	}
	public String getExpert_id() {
		return expert_id;
	}
	public void setExpert_id(String expert_id) {
		this.expert_id = expert_id;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getBranch_name() {
		return branch_name;
	}
	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}
	public String getExpert_name() {
		return expert_name;
	}
	public void setExpert_name(String expert_name) {
		this.expert_name = expert_name;
	}

	/**
	 * Separate from branch_name: this holds the identifier while branch_name holds the display
	 * name.
	 */
	private String branch;//科室id
	private String expert_id;
	private String dept_name;//科室
	private String date;//日期

}
