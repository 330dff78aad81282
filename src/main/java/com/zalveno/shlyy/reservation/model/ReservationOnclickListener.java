package com.zalveno.shlyy.reservation.model;

/**
 * Called by ReservationListAdapter when the cancel button of a row is tapped.
 */
public interface ReservationOnclickListener {
	void reflash(int position);
}
