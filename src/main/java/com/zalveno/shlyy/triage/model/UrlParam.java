/*
 * Holds the query values for the triage requests; each activity sets only the fields its endpoint
 * needs and sends them through the inherited toMap.
 */
package com.zalveno.shlyy.triage.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam
{
	/**
	 * Paging cursor, the id of the last item already shown; it stays unset for the first page.
	 */
	private String maxId;
	
	private String gender;
	
	private String bodypart;
	
	/**
	 * Symptom id used as the filter for the illness endpoint.
	 */
	private String symptoms;

	public String getMaxId()
	{
		return maxId;
	}

	public void setMaxId(String maxId)
	{
		this.maxId = maxId;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public String getBodypart()
	{
		return bodypart;
	}

	public void setBodypart(String bodypart)
	{
		this.bodypart = bodypart;
	}

	public String getSymptoms()
	{
		return symptoms;
	}

	public void setSymptoms(String symptoms)
	{
		this.symptoms = symptoms;
	}
}
