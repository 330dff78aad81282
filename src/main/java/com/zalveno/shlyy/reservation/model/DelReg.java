/*
 * Wraps the common Result of a cancel request; result stays null when it is never set.
 */
package com.zalveno.shlyy.reservation.model;

import com.zalveno.shlyy.common.model.Result;

/**
 * Result of cancelling a booking.
 */
public class DelReg {
	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

}
